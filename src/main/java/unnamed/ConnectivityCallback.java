/*
 * Network callback whose behaviour is picked by kind. With kind 0, availability and loss flip a
 * connectivity helper's networkState between 1 and 0, and a NetworkStateNotifier is posted to the
 * main thread only when the state actually changes. Kind 1 re-reads the state into a
 * NetworkStateTracker when capabilities change, and loss does the same for every kind other than
 * 0. target must be the type the kind expects, or the cast throws ClassCastException.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;

import com.spotify.tv.android.util.connectivity.ConnectivityHelperVersion28;

public final class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
    /**
     * 0 means the helper target and any other value the tracker target; only kind 1 reacts to
     * capability changes, and only kind 0 reacts to availability.
     */
    public final int kind;
    public final Object target;

    public ConnectivityCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAvailable(Network network) {
        switch (this.kind) {
            case 0:
                Preconditions.checkNotNullParameter(network, "network");
                super.onAvailable(network);
                ConnectivityHelperVersion28 helper = (ConnectivityHelperVersion28) this.target;
                // Only a change from another state to 1 is recorded and posted, so repeated
                // onAvailable calls for several networks send one notification.
                if (helper.networkState != 1) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("[ConnectivityHelper] NetworkCallback.onAvailable() with network ");
                    sb.append(network);
                    Preconditions.checkNotNullParameter(sb.toString(), "message");
                    helper.networkState = 1;
                    // Listeners are notified on the main looper, not on the thread that delivers
                    // the network callback.
                    new Handler(Looper.getMainLooper()).post(new NetworkStateNotifier(helper, 1));
                    break;
                }
                break;
            default:
                super.onAvailable(network);
                break;
        }
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        switch (this.kind) {
            case 1:
                Preconditions.checkNotNullParameter(network, "network");
                Preconditions.checkNotNullParameter(networkCapabilities, "capabilities");
                Platform.getInstance();
                networkCapabilities.toString();
                NetworkStateTracker tracker = (NetworkStateTracker) this.target;
                // The capabilities argument does not decide the state; the state is read fresh
                // from the tracker's ConnectivityManager.
                tracker.updateState(NetworkStates.readState(tracker.connectivityManager));
                break;
            default:
                super.onCapabilitiesChanged(network, networkCapabilities);
                break;
        }
    }

    @Override
    public final void onLost(Network network) {
        // This check comes before the switch, so a null network is rejected for every kind, while
        // the other callbacks check only inside their own case.
        Preconditions.checkNotNullParameter(network, "network");
        switch (this.kind) {
            case 0:
                super.onLost(network);
                ConnectivityHelperVersion28 helper = (ConnectivityHelperVersion28) this.target;
                // Mirrors onAvailable: state 0 is set and posted only when the helper was not
                // already at 0.
                if (helper.networkState != 0) {
                    String message = "[ConnectivityHelper] NetworkCallback.onLost() with network " + network;
                    Preconditions.checkNotNullParameter(message, "message");
                    helper.networkState = 0;
                    new Handler(Looper.getMainLooper()).post(new NetworkStateNotifier(helper, 0));
                    break;
                }
                break;
            default:
                Platform.getInstance();
                NetworkStateTracker tracker = (NetworkStateTracker) this.target;
                // For tracker kinds a lost network causes a fresh read of the current state
                // instead of setting a disconnected state directly.
                tracker.updateState(NetworkStates.readState(tracker.connectivityManager));
                break;
        }
    }
}
