/*
 * A single callback with no arguments, implemented by managers such as ContinuationManager.
 */
package com.spotify.tv.android.bindings.tvbridge;

/** Told when the bridge has been created. */
public interface TVBridgeListener {
    void onTVBridgeCreated();
}
