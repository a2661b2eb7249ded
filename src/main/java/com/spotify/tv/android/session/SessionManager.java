/*
 * Relays session events to a set of other managers and keeps saved login credentials in the
 * private spotify_tv_prefs preferences file. A valid access token, login and logout each reach
 * every manager in the set. On logout the managers hear last, after the token is invalidated and
 * the stored username and blob are removed. loadCredentials and saveCredentials read and write
 * that same pair of keys.
 */
package com.spotify.tv.android.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.spotify.tv.android.model.manager.AbstractManager;

import java.util.Iterator;
import java.util.LinkedHashSet;

import unnamed.AccessToken;
import unnamed.Credentials;
import unnamed.Logger;
import unnamed.Preconditions;

public final class SessionManager extends AbstractManager {
    public AccessToken accessToken;
    /**
     * Insertion-ordered and free of duplicates, so each manager is notified once, in the order it
     * was added.
     */
    public final LinkedHashSet managers;

    public SessionManager(Context context) {
        super(context);
        managers = new LinkedHashSet();
    }

    @Override
    public final void onAccessToken(final AccessToken accessToken) {
        // The token is stored even when it is null or invalid, so onLoggedOut can still invalidate
        // it. Only a valid token replaces latestAccessToken and reaches the managers.
        this.accessToken = accessToken;
        if (accessToken != null && accessToken.valid) {
            latestAccessToken = accessToken;
            Logger.log("[SessionManager] newAccessToken received");
            Iterator iterator = managers.iterator();
            while (iterator.hasNext()) {
                AbstractManager manager = (AbstractManager) iterator.next();
                manager.onAccessToken(accessToken);
            }
        }
    }

    @Override
    public void onLoggedIn() {
        // The base class handles the event before any manager does.
        super.onLoggedIn();
        Iterator iter = managers.iterator();
        while (iter.hasNext()) {
            AbstractManager manager = (AbstractManager) iter.next();
            manager.onLoggedIn();
        }
    }

    @Override
    public void onLoggedOut() {
        super.onLoggedOut();
        // Invalidates whatever token arrived last, even one that was already invalid and never
        // passed on; a null token is skipped.
        AccessToken token = accessToken;
        if (token != null) {
            token.invalidate();
        }
        Preconditions.checkNotNullParameter(appContext, "context");
        SharedPreferences prefs =
            appContext.getSharedPreferences("spotify_tv_prefs", Context.MODE_PRIVATE);
        Preconditions.checkNotNullExpressionValue(prefs, "getSharedPreferences(...)");
        // apply updates the in-memory preferences at once and writes to disk later, so a manager
        // that calls loadCredentials from its onLoggedOut already gets null.
        prefs.edit()
            .remove("spotify_canonical_username")
            .remove("spotify_remember_me_blob")
            .apply();
        Iterator iter = managers.iterator();
        while (iter.hasNext()) {
            AbstractManager manager = (AbstractManager) iter.next();
            manager.onLoggedOut();
        }
    }

    public final Credentials loadCredentials() {
        Preconditions.checkNotNullParameter(appContext, "context");
        SharedPreferences prefs =
            appContext.getSharedPreferences("spotify_tv_prefs", Context.MODE_PRIVATE);
        Preconditions.checkNotNullExpressionValue(prefs, "getSharedPreferences(...)");
        String username = prefs.getString("spotify_canonical_username", null);
        String blobBase64 = prefs.getString("spotify_remember_me_blob", null);
        // Both keys must be present; if only the username was saved, the result is null.
        return (username != null && blobBase64 != null)
            ? new Credentials(username, blobBase64)
            : null;
    }

    public final void saveCredentials(String username, String blobBase64) {
        Preconditions.checkNotNullParameter(appContext, "context");
        SharedPreferences prefs =
            appContext.getSharedPreferences("spotify_tv_prefs", Context.MODE_PRIVATE);
        Preconditions.checkNotNullExpressionValue(prefs, "getSharedPreferences(...)");
        // Under the Editor contract a null value removes its key, so saving a null blob makes
        // loadCredentials return null.
        prefs.edit()
            .putString("spotify_canonical_username", username)
            .putString("spotify_remember_me_blob", blobBase64)
            .apply();
    }
}
