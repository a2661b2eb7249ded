/*
 * Registered on the Application, it hears the lifecycle of every activity. It acts only on the
 * destroy of its own activity, running the unregistrar and then unregistering itself.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Undoes an activity's keyboard listener when that activity is destroyed, then removes itself. */
public final class AutoUnregisterCallbacks implements Application.ActivityLifecycleCallbacks {
    private final Activity activity;
    private final LayoutListenerUnregistrar unregistrar;

    public AutoUnregisterCallbacks(Activity activity, LayoutListenerUnregistrar unregistrar) {
        this.activity = activity;
        this.unregistrar = unregistrar;
    }

    @Override
    public void onActivityDestroyed(Activity destroyed) {
        // Activities are compared by identity, so a new instance of the same activity class, such
        // as one recreated after rotation, doesn't trigger it.
        if (destroyed == activity) {
            unregistrar.unregister();
            // Removing itself during the callback stops further events and drops the application's
            // reference to this object.
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }

    /**
     * The remaining callbacks are required by the interface and do nothing.
     */
    @Override
    public void onActivityCreated(Activity created, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity started) {
    }

    @Override
    public void onActivityResumed(Activity resumed) {
    }

    @Override
    public void onActivityPaused(Activity paused) {
    }

    @Override
    public void onActivityStopped(Activity stopped) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
