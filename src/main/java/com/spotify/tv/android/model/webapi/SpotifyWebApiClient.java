/*
 * A holder of fixed values, all captured when the object is constructed.
 */
package com.spotify.tv.android.model.webapi;

import android.content.Context;

import unnamed.HttpClientHolder;
import unnamed.WebClient;

/**
 * How a manager reaches the web API: the search endpoint's address under the web API's base (a
 * run moves the base with WebClient's one setting), the shared HTTP client, and whether a call
 * needs a valid access token, which the web API asks for.
 */
public final class SpotifyWebApiClient {
    public final Context context;
    /**
     * Made by plain concatenation, so DEFAULT_BASE_URL must end with a slash. Example: a base
     * ending in "/api/" gives ".../api/v1/search".
     */
    public final String baseUrl = WebClient.DEFAULT_BASE_URL + "v1/search";
    public final boolean requiresAuth = true;
    /**
     * The shared client instance from HttpClientHolder, read when this object is created.
     */
    public final WebClient httpClient = HttpClientHolder.client;

    public SpotifyWebApiClient(Context context) {
        this.context = context;
    }
}
