/*
 * A singleton whose getClientAuth always returns the same fixed string; the private constructor
 * leaves INSTANCE as the only instance.
 */
package com.spotify.tv.android.bindings;

/** The client secret handed to the web app; a placeholder beside the config's client id. */
public final class ClientAuth {
    public static final ClientAuth INSTANCE = new ClientAuth();

    private ClientAuth() {
    }

    public String getClientAuth() {
        return "YOUR_CLIENT_SECRET";
    }
}
