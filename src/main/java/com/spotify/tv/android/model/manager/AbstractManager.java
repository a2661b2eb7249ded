/*
 * Keeps the shared lifecycle state that subclasses read: started, loggedIn and the latest token.
 * Subclasses that override these hooks call super so that the fields stay in step, as
 * BleProximityManager.stop and ContinuationManager.onAccessToken do.
 */
package com.spotify.tv.android.model.manager;

import android.content.Context;

import unnamed.AccessToken;

/**
 * Base of the service's managers: started and stopped with the service, told of login, logout and
 * each new access token.
 */
public abstract class AbstractManager {
    public final Context appContext;
    public boolean started;
    public boolean loggedIn;
    /** The latest access token handed to this manager. */
    public AccessToken latestAccessToken;

    public AbstractManager(Context context) {
        this.appContext = context;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public void onLoggedIn() {
        loggedIn = true;
    }

    public void onLoggedOut() {
        loggedIn = false;
    }

    public void onAccessToken(AccessToken accessToken) {
        latestAccessToken = accessToken;
    }
}
