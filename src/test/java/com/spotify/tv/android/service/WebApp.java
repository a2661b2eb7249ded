/*
 * Test helper that acts as the web app against a real SpotifyTVService. It creates and binds the
 * service, collects every message the service sends to the web app, and sends numbered messages
 * through JSBridge. logIn, logOut and sendToken then poll until the engine's reply, the session
 * and every manager agree. Replies are found by msgId among the collected events, and all waiting
 * goes through await, because the answers arrive on another thread.
 */
package com.spotify.tv.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.provider.Settings;

import com.selravan.standin.AccessTokens;
import com.spotify.tv.android.bindings.js.JSBridge;
import com.spotify.tv.android.model.manager.AbstractManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;

import unnamed.AccessToken;

/**
 * The service as the app starts and binds it, and the web app talking to it as the page does:
 * its messages go to the engine in the web namespace through a JSBridge over the service's binder
 * (the WebView's "JSBridge" interface), and the engine's replies come back to it.
 */
public final class WebApp {
    public final SpotifyTVService service;
    public final SpotifyTVServiceApi api;
    /** What reached the web app, in order. */
    public final List<String> events = new CopyOnWriteArrayList<>();
    private final JSBridge js;
    /**
     * Id of the last message sent; ids start at 1 and grow by one with each send on this helper.
     */
    private int msgId;

    /** Creates and binds the service (binding initializes it); later binds, the search provider's, get it too. */
    public WebApp(Application app) {
        // An android_id is stored only when none is set, so one that a test set earlier is kept.
        if (Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        }
        service = Robolectric.buildService(SpotifyTVService.class).create().get();
        IBinder binder = service.onBind(new Intent());
        api = (SpotifyTVServiceApi) binder;
        // Later binds to SpotifyTVService from the app get this same binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SpotifyTVService.class), binder);
        api.setWebApp(events::add);
        js = new JSBridge(api);
    }

    /** Sends the engine function with its arguments as the web app does; returns its message id. */
    public int send(int func, Object... args) throws JSONException {
        JSONArray list = new JSONArray();
        for (Object arg : args) {
            list.put(arg);
        }
        // The pre-increment makes the first id 1, and reply later looks for this id.
        int id = ++msgId;
        // execute must return 0 for the message to count as sent.
        assertEquals(0, js.execute(new JSONObject().put("ns", "web").put("msgId", id).put("func", func)
                .put("args", list).toString()));
        return id;
    }

    /**
     * Logs in with the engine's LOGIN (func 9) and waits until the access token the engine then
     * hands out has reached the session and every manager it tells.
     */
    public AccessToken logIn(String username, String credentials) throws Exception {
        int id = send(9, username, credentials);
        // The login counts as done only when the reply has arrived, the session holds a token that
        // AccessTokens.isIssued accepts, and every manager holds that very token object.
        await(() -> reply(id) != null && service.sessionManager.accessToken != null
                && AccessTokens.isIssued(service.sessionManager.accessToken.value)
                && handedOutToAll(service.sessionManager.accessToken));
        // The reply's error field must be 0.
        assertEquals(0, reply(id).getInt("error"));
        return service.sessionManager.accessToken;
    }

    /** Logs out with the engine's func 10 and waits until the session and its managers are told. */
    public void logOut() throws Exception {
        int id = send(10);
        await(() -> {
            // Every manager must be logged out as well as the session.
            boolean out = reply(id) != null && !service.sessionManager.loggedIn;
            for (Object manager : service.sessionManager.managers) {
                out &= !((AbstractManager) manager).loggedIn;
            }
            return out;
        });
    }

    /**
     * Hands the service a token in the engine's event for a token (7), as the engine does when it
     * renews one, and waits until the session and every manager it tells hold it.
     */
    public void sendToken(String token) throws Exception {
        // The event goes straight to the callbacks router with a source of android and an expiry
        // of 3600 seconds.
        service.callbacksRouter.onEvent(new JSONObject().put("eventId", 7).put("eventArgs", new JSONObject()
                .put("accessToken", token).put("expiresIn", 3600).put("tokenType", "Bearer")).toString(), "android");
        await(() -> service.sessionManager.accessToken != null && token.equals(service.sessionManager.accessToken.value)
                && handedOutToAll(service.sessionManager.accessToken));
    }

    private boolean handedOutToAll(AccessToken token) {
        // A null or invalid token fails at once. Each manager must hold the same object, compared
        // by identity, so an equal copy does not count.
        boolean all = token != null && token.valid;
        for (Object manager : service.sessionManager.managers) {
            all &= ((AbstractManager) manager).latestAccessToken == token;
        }
        return all;
    }

    /** The engine's reply to the message with this id, or null. */
    public JSONObject reply(int id) {
        for (String event : events) {
            try {
                JSONObject reply = new JSONObject(event);
                // Only an event with the matching msgId and an error field counts as a reply. An
                // event without a msgId reads as -1 and never matches, because ids start at 1.
                if (reply.optInt("msgId", -1) == id && reply.has("error")) {
                    return reply;
                }
            } catch (JSONException e) {
                // Not a reply.
            }
        }
        return null;
    }

    /** Waits up to 5 seconds for the condition, which the bridge's callback thread makes true. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // 500 polls 10 ms apart give the 5 seconds. The condition is checked once more after the
        // loop, so success on the last poll still passes.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue("waited 5 s", condition.getAsBoolean());
    }
}
