/*
 * Plain mutable state, with static helpers that record stored consent and change flags.
 */
package unnamed;

/**
 * Keeps the measurement host's consent state: the applied state, whether a change is still in
 * progress, and the stored state with its source and time.
 */
public final class ConsentTracker {
    /**
     * The tracker keeps the host it was created with.
     */
    public final MeasurementHost host;
    public ConsentState currentState;
    public boolean active;
    public long activeSince;
    public ConsentState storedState;
    public int storedSource;
    public long storedTimestamp;
    public boolean stateChanged;

    public ConsentTracker(MeasurementHost host) {
        this.host = host;
    }

    public final void applyState(ConsentState state) {
        this.currentState = state;
    }

    /**
     * Records the flag together with the time it was last set.
     */
    public final void setActive(boolean active, long timestamp) {
        this.active = active;
        this.activeSince = timestamp;
    }

    /**
     * Stores the state with its source and time when stored is true; notifyChange marks the
     * change for compareStates.
     */
    public static void storeState(ConsentTracker tracker, ConsentState state, int source, long timestamp, boolean stored, boolean notifyChange) {
        // The stored fields are updated only when stored is true; otherwise the last stored values
        // remain.
        if (stored) {
            tracker.storedState = state;
            tracker.storedSource = source;
            tracker.storedTimestamp = timestamp;
        }
        // Set on every call, so a call with stored false can still raise or clear the change flag.
        tracker.stateChanged = notifyChange;
    }

    /**
     * Records whether the new state differs from the previous one.
     */
    public static void compareStates(ConsentTracker tracker, ConsentState state, ConsentState previousState) {
        // Compares by reference: two distinct objects count as a change even if they hold the same
        // values.
        tracker.stateChanged = state != previousState;
    }
}
