/*
 * Adapts ConnectionListener to the presenter. onConnected only forwards the call, so the
 * presenter's serviceConnection must be set before the connection reports that it is connected.
 */
package com.spotify.tv.android.presenter;

import unnamed.ConnectionListener;

/** Hands the service connection to the presenter, which then loads the web app. */
public final class ServiceConnectionListener implements ConnectionListener {
    private final SpotifyTVPresenterImpl presenter;

    public ServiceConnectionListener(SpotifyTVPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onConnected() {
        presenter.onServiceConnected();
    }
}
