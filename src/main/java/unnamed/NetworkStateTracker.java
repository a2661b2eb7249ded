/*
 * Abstract base that keeps the ConnectivityManager for subclasses and leaves it to updateState to
 * decide what each new State means. The manager is fixed at construction.
 */
package unnamed;

import android.net.ConnectivityManager;

/**
 * Tracks the network state for the work scheduler; its network callback (ConnectivityCallback)
 * hands it each new state.
 */
public abstract class NetworkStateTracker {
    public final ConnectivityManager connectivityManager;

    public NetworkStateTracker(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    public abstract void updateState(NetworkStates.State state);
}
