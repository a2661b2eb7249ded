/*
 * A Runnable that carries one state int to a helper, so the notification runs on whatever thread
 * or queue it is posted to. run passes the stored state to notifyListeners unchanged.
 */
package unnamed;

import com.spotify.tv.android.util.connectivity.ConnectivityHelperVersion28;

/** Tells a helper's listeners of one network state, where it is posted. */
public final class NetworkStateNotifier implements Runnable {
    private final ConnectivityHelperVersion28 helper;
    private final int state;

    public NetworkStateNotifier(ConnectivityHelperVersion28 helper, int state) {
        this.helper = helper;
        this.state = state;
    }

    @Override
    public void run() {
        helper.notifyListeners(state);
    }
}
