/*
 * Keeps listeners in insertion order without duplicates. The system network callback is registered
 * only while at least one listener exists. The ConnectivityCallback object is built with this
 * helper.
 */
package com.spotify.tv.android.util.connectivity;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.LinkedHashSet;

import unnamed.ConnectivityCallback;
import unnamed.ConnectivityListener;

/**
 * Follows the default network through a network callback and tells its listeners, on the main
 * thread, each time the state changes between offline (0) and online (1). -1 is not known yet.
 */
public final class ConnectivityHelperVersion28 {
    /**
     * Starts at -1 on each new helper.
     */
    public int networkState = -1;
    public final LinkedHashSet<ConnectivityListener> listeners = new LinkedHashSet<>();
    private final ConnectivityManager connectivityManager;
    private final ConnectivityCallback networkCallback = new ConnectivityCallback(0, this);

    public ConnectivityHelperVersion28(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** The network callback is registered with the first listener and dropped with the last. */
    public void addListener(ConnectivityListener listener) {
        // add returns false for a listener already present, so a duplicate neither registers a
        // second callback nor counts twice.
        if (listeners.add(listener) && listeners.size() == 1) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
        }
    }

    public void removeListener(ConnectivityListener listener) {
        // Removing a listener that is not present returns false and leaves the callback
        // registered.
        if (listeners.remove(listener) && listeners.isEmpty()) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }
    }

    public void notifyListeners(int state) {
        // Iterates over a copy, so a listener may add or remove listeners while being notified
        // without a ConcurrentModificationException.
        for (ConnectivityListener listener : new LinkedHashSet<>(listeners)) {
            listener.onConnectivityChanged(state);
        }
    }
}
