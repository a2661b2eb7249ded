/*
 * Exposes a single execute entry point to WebView script. It forwards each JSON string, after a
 * null check, to the JSBridgeApi given at construction and returns that bridge's int result
 * unchanged.
 */
package com.spotify.tv.android.bindings.js;

import android.webkit.JavascriptInterface;

import unnamed.Preconditions;

public final class JSBridge implements JSBridgeApi {
    private final JSBridgeApi mTVBridge;

    public JSBridge(JSBridgeApi tvBridge) {
        Preconditions.checkNotNull(tvBridge, "mTVBridge");
        this.mTVBridge = tvBridge;
    }

    @Override
    @JavascriptInterface
    public int execute(String json) {
        Preconditions.checkNotNull(json, "json");
        Preconditions.checkNotNull("[JSBridge.execute] JS -> eSDK: ".concat(json), "message");
        return this.mTVBridge.execute(json);
    }
}
