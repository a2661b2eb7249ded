/*
 * Base class for a tracker that starts and stops listening to the Android context it holds.
 */
package unnamed;

import android.content.Context;

/**
 * Tracks one device condition for the work scheduler, listening for its changes while registered.
 */
public abstract class ConstraintTracker {
    public final Context context;

    public ConstraintTracker(Context context, TaskExecutor taskExecutor) {
        this.context = context;
    }

    /**
     * Pairs with unregisterReceiver: each registration should be undone by one unregister.
     */
    public abstract void registerReceiver();

    public abstract void unregisterReceiver();
}
