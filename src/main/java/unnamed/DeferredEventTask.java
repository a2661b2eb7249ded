/*
 * Runnable that applies a consent state to a ConsentTracker at a later time. It applies the state,
 * marks the tracker inactive at the stored timestamp, and stores the state with its source and
 * source timestamp. When a host flag is enabled, it then compares the new state with the previous
 * one.
 */
package unnamed;

public final class DeferredEventTask implements Runnable {
    public final long timestamp;
    public final ConsentState state;
    public final ConsentTracker tracker;
    public final boolean notifyChange;
    public final ConsentState previousState;
    public final int source;
    public final long sourceTimestamp;

    public DeferredEventTask(ConsentTracker tracker, ConsentState state, long timestamp, int source, long sourceTimestamp, boolean notifyChange, ConsentState previousState) {
        this.tracker = tracker;
        this.state = state;
        this.timestamp = timestamp;
        this.source = source;
        this.sourceTimestamp = sourceTimestamp;
        this.notifyChange = notifyChange;
        this.previousState = previousState;
    }

    @Override
    public final void run() {
        this.tracker.applyState(this.state);
        this.tracker.setActive(false, this.timestamp);
        // notifyChange is forwarded unchanged, and the fifth argument is always true on this path.
        ConsentTracker.storeState(this.tracker, this.state, this.source, this.sourceTimestamp, true, this.notifyChange);
        SessionInfoProvider.warmUp();
        // previousState is read only here, so with the flag off no comparison is made.
        if (this.tracker.host.config.isEnabled(null, MeasurementFlagSet.stateChangeFlag)) {
            ConsentTracker.compareStates(this.tracker, this.state, this.previousState);
        }
    }
}
