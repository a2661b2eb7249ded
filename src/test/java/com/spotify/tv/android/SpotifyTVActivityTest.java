/*
 * Runs the launcher activity under Robolectric with the real service bound through its binder,
 * then drives keys, intents, activity results and lifecycle steps. It checks the JavaScript
 * evaluated in the activity's WebView and the actions of the service intents it starts. Setup
 * binds the service, clears earlier starts and launches with an empty intent; start also idles the
 * main looper and reports the page as finished, so the web app counts as loaded before any test
 * acts. lastJavascript idles first so that posted evaluations land before the script is read.
 */
package com.spotify.tv.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.spotify.tv.android.presenter.SpotifyTVPresenterImpl;
import com.spotify.tv.android.service.SpotifyTVService;
import com.spotify.tv.android.service.SpotifyTVServiceApi;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/** The launcher activity as the app runs it: bound to the service, hosting the web app. */
@RunWith(RobolectricTestRunner.class)

public class SpotifyTVActivityTest {
    private Application app;
    private ActivityController<SpotifyTVActivity> controller;
    private SpotifyTVActivity activity;
    private ShadowWebView webView;
    private SpotifyTVServiceApi serviceApi;

    @Before
    public void launch() {
        app = RuntimeEnvironment.getApplication();
        // Sets a fixed android_id before launch, so code that reads this secure setting gets a
        // value.
        Settings.Secure.putString(app.getContentResolver(), "android_id", "tv-1");
        SpotifyTVService service = Robolectric.buildService(SpotifyTVService.class).create().get();
        IBinder binder = service.onBind(new Intent());
        serviceApi = (SpotifyTVServiceApi) binder;
        // Binding to the service's component hands back this same binder, so the activity talks to
        // the service created above.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SpotifyTVService.class), binder);
        // Clears the starts made so far, so the first started service a test sees comes from the
        // activity.
        shadowOf(app).clearStartedServices();
        start(new Intent());
    }

    /** Starts the activity with the intent and lets the web app load. */
    private void start(Intent intent) {
        controller = Robolectric.buildActivity(SpotifyTVActivity.class, intent).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        webView = shadowOf(activity.getWebView());
        // Robolectric does not finish page loads on its own, so onPageFinished is called by hand
        // with the last loaded URL.
        webView.getWebViewClient().onPageFinished(activity.getWebView(), webView.getLastLoadedUrl());
    }

    private String lastJavascript() {
        // Runs the posted main-thread work first, since evaluations are queued rather than run at
        // once.
        shadowOf(Looper.getMainLooper()).idle();
        return webView.getLastEvaluatedJavascript();
    }

    @Test
    public void launchLoadsTheWebAppWithItsInterfaces() {
        // Launch records the experience key as full_experience.
        assertEquals("full_experience", FirebaseCrashlytics.getInstance().customKeys.get("experience"));
        assertEquals("file:///android_asset/webapp/index.html", webView.getLastLoadedUrl());
        assertNotNull(webView.getJavascriptInterface("JSBridge"));
        assertNotNull(webView.getJavascriptInterface("JSSystem"));
        assertNotNull(webView.getJavascriptInterface("HaloNet"));
        // Launch starts the service with the perform-init action.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("com.spotify.tv.android.service.action.client.ACTION_PERFORM_INIT", started.getAction());
    }

    @Test
    public void remoteKeysGoToTheWebApp() {
        // KEYCODE_BUTTON_A reaches the web app as keyCode 23, the D-pad center, and is marked as
        // remapped.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A)));
        String javascript = lastJavascript();
        assertTrue(javascript, javascript.startsWith("window.androidKeyEvent("));
        assertTrue(javascript, javascript.contains("\"keyCode\":23"));
        assertTrue(javascript, javascript.contains("\"isRemapped\":true"));
        // Back is the web app's; a key it does not know passes on.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // An unknown key returns false, so the system goes on to handle it.
        assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
    }

    @Test
    public void voiceSearchBecomesASearchCommand() {
        // The search key starts a speech recognizer for a result instead of going to the web app.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH)));
        Intent recognizer = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.speech.action.RECOGNIZE_SPEECH", recognizer.getAction());

        ArrayList<String> results = new ArrayList<>();
        results.add("daft punk");
        Intent data = new Intent().putStringArrayListExtra("android.speech.extra.RESULTS", results);
        // The first recognized phrase becomes a URL-encoded search URI, with the space sent as
        // %20.
        shadowOf(activity).receiveResult(recognizer, Activity.RESULT_OK, data);
        assertTrue(lastJavascript().contains("spotify:search:daft%20punk"));

        // A cancelled recognizer hands back no data.
        shadowOf(activity).receiveResult(recognizer, Activity.RESULT_CANCELED, null);
    }

    @Test
    public void intentsBecomeUriCommands() {
        // A VIEW intent's data and its START_PLAYBACK extra go out together as uri and
        // startPlayback in one androidUriCommand.
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("spotify:album:42"))
                .putExtra("android.intent.extra.START_PLAYBACK", true));
        String javascript = lastJavascript();
        assertTrue(javascript, javascript.startsWith("window.androidUriCommand("));
        assertTrue(javascript, javascript.contains("\"uri\":\"spotify:album:42\",\"startPlayback\":true"));

        // A user_query extra with voice_query set becomes a search command, even without a search
        // action.
        activity.onNewIntent(new Intent().putExtra("android.intent.extra.user_query", "jazz")
                .putExtra("android.intent.extra.voice_query", true));
        assertTrue(lastJavascript().contains("spotify:search:jazz"));
    }

    @Test
    public void aTypedSearchBecomesASearchCommand() {
        // newIntent delivers ACTION_SEARCH to the running activity; the SearchManager query
        // becomes spotify:search:blue%20train.
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "blue train"));
        assertTrue(lastJavascript().contains("spotify:search:blue%20train"));
    }

    @Test
    public void theSessionsRequestToShowThePlayerIsMadeAtAColdStart() {
        // Tears down the first activity, so the extra arrives at a fresh launch rather than
        // through onNewIntent.
        controller.pause().stop().destroy();
        start(new Intent().putExtra("SHOW_PLAYER_UI_INTENT", true));
        assertTrue(lastJavascript().contains("platform-show-player-ui"));
    }

    @Test
    public void serviceEventsRunInTheWebApp() {
        // A call made on the binder side is forwarded to the web app as an androidBridgeEvent.
        serviceApi.showPlayerUi();
        String javascript = lastJavascript();
        assertTrue(javascript, javascript.startsWith("window.androidBridgeEvent("));
        assertTrue(javascript, javascript.contains("platform-show-player-ui"));
    }

    @Test
    public void lifecycleTellsTheService() {
        // Clears the launch's init start, so the next start seen is the background one.
        shadowOf(app).clearStartedServices();
        controller.stop();
        assertEquals("com.spotify.tv.android.service.action.client.BACKGROUND",
                shadowOf(app).getNextStartedService().getAction());
        // Five minutes in the background finish the activity.
        SpotifyTVPresenterImpl presenter = ReflectionHelpers.getField(activity, "presenter");
        // Runs the pending background task directly instead of waiting for its delay.
        presenter.backgroundTask.run();
        assertTrue(activity.isFinishing());
        // Restarting reports the foreground to the service.
        controller.restart();
        assertEquals("com.spotify.tv.android.service.action.client.FOREGROUND",
                shadowOf(app).getNextStartedService().getAction());

        // Request code 1 with a granted result (0 is PERMISSION_GRANTED) for BLUETOOTH_ADVERTISE
        // tells the service that BLE permissions are granted.
        activity.onRequestPermissionsResult(1, new String[]{"android.permission.BLUETOOTH_ADVERTISE"}, new int[]{0});
        assertEquals("com.spotify.tv.android.service.action.client.BLE_PERMISSIONS_GRANTED",
                shadowOf(app).getNextStartedService().getAction());

        // Destroying the activity must unbind its service connection.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(app).getUnboundServiceConnections().size() > 0);
    }
}
