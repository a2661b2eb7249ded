/*
 * Checks SessionManager's stored login, which carries over between instances on one context and is
 * wiped by logout. It also checks that tokens and login state are forwarded to the registered
 * managers, and that AccessToken expires on time and calls its listener.
 */
package com.spotify.tv.android.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.spotify.tv.android.model.manager.AbstractManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.AccessToken;
import unnamed.Credentials;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SessionManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storedCredentialsSurviveUntilLogout() {
        SessionManager first = new SessionManager(context);
        assertNull(first.loadCredentials());
        first.saveCredentials("alice", "blob64");

        // A fresh instance on the same context reads what the first one saved, so the login is
        // kept in storage and not in the object.
        Credentials loaded = new SessionManager(context).loadCredentials();
        assertEquals("alice", loaded.username);
        assertEquals("blob64", loaded.blob);

        // Half a login is no login.
        first.saveCredentials("alice", null);
        assertNull(first.loadCredentials());

        first.saveCredentials("bob", "other");
        AccessToken token = new AccessToken("abc", 3600, "Bearer");
        first.onAccessToken(token);
        // Logout both clears the stored login and invalidates the token that was handed over
        // before.
        first.onLoggedOut();
        assertNull(first.loadCredentials());
        assertFalse(token.valid);
    }

    @Test
    public void onlyValidTokensReachTheManagers() {
        SessionManager session = new SessionManager(context);
        // An empty anonymous subclass is enough to observe what the session hands its managers.
        AbstractManager manager = new AbstractManager(context) { };
        session.managers.add(manager);

        // This first token is not passed on, so the manager's field stays null.
        session.onAccessToken(new AccessToken("", 3600, "Bearer"));
        assertNull(manager.latestAccessToken);

        AccessToken token = new AccessToken("abc", 3600, "Bearer");
        session.onAccessToken(token);
        assertSame(token, manager.latestAccessToken);
        // The header joins the type and the value with a space, giving "Bearer abc".
        assertEquals("Bearer abc", manager.latestAccessToken.authorizationHeader());

        session.onLoggedIn();
        assertTrue(manager.loggedIn);
        session.onLoggedOut();
        assertFalse(manager.loggedIn);
    }

    @Test
    public void aTokenExpiresOnTimeAndSaysSo() throws Exception {
        // A lifetime of one second; the loop below polls every 50 ms for up to 5 seconds.
        AccessToken token = new AccessToken("abc", 1, "Bearer");
        final boolean[] told = new boolean[1];
        token.expirationListener = () -> told[0] = true;
        assertTrue(token.valid);
        long end = System.currentTimeMillis() + 5000;
        while (token.valid && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertFalse(token.valid);
        assertTrue(told[0]);
        // A lifetime of 0 gives a token that is invalid from the start.
        assertFalse(new AccessToken("abc", 0, "Bearer").valid);
    }
}
