/*
 * Binder-facing contract: JSBridgeApi calls plus service operations for player UI, voice results,
 * media session, search, BLE advertising, credentials, device deactivation and shutdown, which
 * SpotifyTVService's BridgeBinder implements.
 */
package com.spotify.tv.android.service;

import android.support.v4.media.session.MediaSessionCompat;

import com.spotify.tv.android.bindings.js.JSBridgeApi;

import java.util.List;

public interface SpotifyTVServiceApi extends JSBridgeApi {
    
    void showPlayerUi();

    void handleVoiceResult(String voiceResult);

    MediaSessionCompat.Token getMediaSessionToken();

    void setWebApp(JSBridgeApi.Callbacks callbacks);

    List search(String query);

    void enableBleCapabilitiesBit(boolean enable);

    String getCredentialsJson();

    void deactivateDevice();

    void shutdown();
}
