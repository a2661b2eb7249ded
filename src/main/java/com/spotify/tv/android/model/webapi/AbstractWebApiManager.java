/*
 * Each instance builds its own SpotifyWebApiClient from the context. onAccessToken stores the
 * token twice, in the base's latestAccessToken through super and in this class's accessToken
 * field, so the two are equal after every call.
 */
package com.spotify.tv.android.model.webapi;

import android.content.Context;

import com.spotify.tv.android.model.manager.AbstractManager;

import unnamed.AccessToken;

/**
 * A manager that asks the web API for items of type T. It keeps the latest access token the
 * session hands it. The parser is not kept: the service reads the answers itself.
 */
public abstract class AbstractWebApiManager<T> extends AbstractManager {
    public final SpotifyWebApiClient webApiClient;
    public AccessToken accessToken;

    public AbstractWebApiManager(Context context, Object parser) {
        super(context);
        this.webApiClient = new SpotifyWebApiClient(context);
    }

    @Override
    public void onAccessToken(AccessToken accessToken) {
        super.onAccessToken(accessToken);
        this.accessToken = accessToken;
    }
}
