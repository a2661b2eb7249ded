/*
 * A two-way contract with the web app: execute takes a JSON call in and returns an int, and
 * Callbacks carries events back out.
 */
package com.spotify.tv.android.bindings.js;

/** The web app's door to the engine: it executes the web app's JSON calls. */
public interface JSBridgeApi {
    int execute(String json);

    /** Receives the engine's events for the web app, as JSON. */
    interface Callbacks {
        void onEvent(String json);
    }
}
