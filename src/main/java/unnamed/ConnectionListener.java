package unnamed;

/** Told when a SpotifyTVServiceConnection is bound to the service. */
public interface ConnectionListener {
    void onConnected();
}
