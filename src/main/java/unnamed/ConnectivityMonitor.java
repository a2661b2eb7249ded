/*
 * Shares one lazily created connectivity helper across all listeners in the process.
 */
package unnamed;

import android.content.Context;

import com.spotify.tv.android.util.connectivity.ConnectivityHelperVersion28;

/** One connectivity helper for the process; the activity and the service listen to it. */
public final class ConnectivityMonitor {
    /**
     * Created on the first register and never released after that.
     */
    private static ConnectivityHelperVersion28 helper;

    private ConnectivityMonitor() {
    }

    /**
     * Synchronized so that concurrent first registrations create only one helper.
     */
    public static synchronized void register(Context context, ConnectivityListener listener) {
        if (helper == null) {
            // Uses the application context so the process-wide helper keeps no activity alive.
            helper = new ConnectivityHelperVersion28(context.getApplicationContext());
        }
        helper.addListener(listener);
    }

    public static synchronized void unregister(Context context, ConnectivityListener listener) {
        // Unregistering before any register does nothing.
        if (helper != null) {
            helper.removeListener(listener);
        }
    }
}
