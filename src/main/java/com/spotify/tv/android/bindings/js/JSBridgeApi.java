package com.spotify.tv.android.bindings.js;

/**
 * The call the web app makes into the engine: one JSON message, answered with a result code.
 */
public interface JSBridgeApi {
    int execute(String json);

    /** Where engine events for the web app are delivered, as JSON. */
    interface Callbacks {
        void onEvent(String json);
    }
}
