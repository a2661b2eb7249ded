/*
 * Callback for the moment the service connection is established.
 */
package unnamed;

/** Told when SpotifyTVServiceConnection has connected to the service. */
public interface ConnectionListener {
    void onConnected();
}
