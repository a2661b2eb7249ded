/*
 * Callback that receives each connectivity value as an int.
 */
package unnamed;

/** Told of each connectivity change: 0 offline, 1 online. */
public interface ConnectivityListener {
    void onConnectivityChanged(int connectivity);
}
