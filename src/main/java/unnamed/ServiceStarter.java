/*
 * Chooses between startForegroundService and startService by the API level of the running device.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Starts a service with an intent. From API 26 it is started as a foreground service, which
 * SpotifyTVService turns into one in its onCreate.
 */
public final class ServiceStarter {
    private ServiceStarter() {
    }

    public static void start(Context context, Intent intent) {
        Preconditions.checkNotNullParameter(context, "context");
        Preconditions.checkNotNullParameter(intent, "intent");
        if (Build.VERSION.SDK_INT >= 26) {
            // From API 26, a background app may not start a plain service. A service started this
            // way must call startForeground soon afterwards, or the system raises an error.
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
