/*
 * A single shared lifecycle listener that counts activities between start and stop. It tells its
 * registry only when that count moves from 0 to 1 or from 1 to 0. Every other lifecycle callback
 * does nothing. Android delivers these callbacks only after the instance is registered with the
 * Application.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Follows the process's started activities: the process is in the foreground while at least one
 * is started, and its registry tells each observer when that changes.
 */
public final class ProcessOwner implements Application.ActivityLifecycleCallbacks {
    public static final ProcessOwner INSTANCE = new ProcessOwner();

    public final ProcessRegistry registry = new ProcessRegistry();
    /**
     * The number of activities started and not yet stopped. It never drops below zero.
     */
    private int startedActivities;

    private ProcessOwner() {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the old count, so only the 0-to-1 step reports foreground; a
        // second activity starting (1 to 2) dispatches nothing.
        if (startedActivities++ == 0) {
            registry.dispatch(true);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard stops a stop without a matching start from driving the count negative; only
        // the 1-to-0 step reports background.
        if (startedActivities > 0 && --startedActivities == 0) {
            registry.dispatch(false);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
