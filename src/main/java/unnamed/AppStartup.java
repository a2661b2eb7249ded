/*
 * Registering ProcessOwner.INSTANCE lets it receive the lifecycle events of activities after
 * initialize runs.
 */
package unnamed;

import android.app.Application;

/** Work done once when the application starts: the process owner starts following activities. */
public final class AppStartup {
    private AppStartup() {
    }

    public static void initialize(Application application) {
        application.registerActivityLifecycleCallbacks(ProcessOwner.INSTANCE);
    }
}
