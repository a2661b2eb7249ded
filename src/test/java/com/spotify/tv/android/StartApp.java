/*
 * Boots the app under Robolectric as it starts on a device, with a local web API server and the TV
 * provider in place, then prints what it loaded instead of asserting anything. The service is
 * created and its binder registered before the activity starts, so the activity's bind is answered
 * by that instance. The main looper is then drained so posted startup work has run before the
 * WebView is inspected.
 */
package com.spotify.tv.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.tv.TvContract;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;

import com.android.providers.tv.TvProvider;
import com.selravan.standin.WebApiStandIn;
import com.spotify.tv.android.service.SpotifyTVService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/**
 * The README's start command: runs the app under Robolectric from its manifest, with the web API
 * stand-in on loopback and the TV provider stand-in registered, and prints what it loaded.
 * Left out of the test suite; run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Port 0 lets the system choose a free port; the port in use comes back through baseUrl.
        WebApiStandIn webApi = WebApiStandIn.start(0);
        // Set before any application code runs, so the app reads this server's address.
        System.setProperty("selravan.webApiBaseUrl", webApi.baseUrl());
        try {
            Application app = RuntimeEnvironment.getApplication();
            Settings.Secure.putString(app.getContentResolver(), "android_id", "start-app");
            // Registers TvProvider under the TV contract authority, so the app's content calls for
            // that authority resolve to it.
            Robolectric.setupContentProvider(TvProvider.class, TvContract.AUTHORITY);
            SpotifyTVService service = Robolectric.buildService(SpotifyTVService.class).create().get();
            IBinder binder = service.onBind(new Intent());
            // Without this, Robolectric has no binder to hand the activity when it binds to
            // SpotifyTVService.
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SpotifyTVService.class), binder);
            SpotifyTVActivity activity = Robolectric.buildActivity(SpotifyTVActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            WebView webView = activity.getWebView();
            ShadowWebView shadow = shadowOf(webView);
            System.out.println("Application: " + app.getClass().getName());
            System.out.println("Web API stand-in: " + webApi.baseUrl());
            System.out.println("Engine bridge created: " + service.tvBridge.isCreated());
            System.out.println("Web app loaded: " + shadow.getLastLoadedUrl());
            // Reports each of the three interface names by the class registered under it, or as
            // missing if none is.
            for (String name : new String[]{"JSBridge", "JSSystem", "HaloNet"}) {
                Object bridge = shadow.getJavascriptInterface(name);
                System.out.println("JavaScript interface " + name + ": "
                        + (bridge == null ? "missing" : bridge.getClass().getName()));
            }
        } finally {
            // Stops the server even when setup throws.
            webApi.stop();
        }
    }
}
