/*
 * Turns the active network's capabilities into an immutable State of four flags; the private
 * constructor keeps the class from being instantiated.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * Reads the device's network state for the work scheduler.
 */
public final class NetworkStates {
    /**
     * Log tag built by LogTags from the tracker's name.
     */
    public static final String TAG = LogTags.tagWithPrefix("NetworkStateTracker");

    private NetworkStates() {
    }

    /** The state of the active network; all false when there is none. */
    public static State readState(ConnectivityManager connectivityManager) {
        // Two cases collapse to the all-false state: there is no active network, or the manager
        // returns no capabilities for it. The ternary keeps getNetworkCapabilities from ever being
        // called with null.
        Network network = connectivityManager.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : connectivityManager.getNetworkCapabilities(network);
        if (capabilities == null) {
            return new State(false, false, false, false);
        }
        // connected means the network offers internet and validated means the system has validated
        // it. metered comes from the manager rather than the capabilities, and notRoaming is the
        // NOT_ROAMING capability.
        return new State(capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET),
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED),
                connectivityManager.isActiveNetworkMetered(),
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING));
    }

    /**
     * Immutable snapshot whose field order matches the constructor's argument order.
     */
    public static final class State {
        public final boolean connected;
        public final boolean validated;
        public final boolean metered;
        public final boolean notRoaming;

        public State(boolean connected, boolean validated, boolean metered, boolean notRoaming) {
            this.connected = connected;
            this.validated = validated;
            this.metered = metered;
            this.notRoaming = notRoaming;
        }
    }
}
