/*
 * Holds the activity-side state that lies between the bound service and the WebView.
 * serviceConnection is assigned first; ServiceConnectionListener then calls onServiceConnected.
 * That method configures the WebView, registers JSBridge, JSSystem and HaloNet, routes service
 * events through executeJavascript and loads the web app URL, and onPageFinished then flushes the
 * queued scripts. WebView access, pendingJavascript and webAppLoaded are all handled on the main
 * thread, through mainHandler or WebViewClient callbacks.
 */
package com.spotify.tv.android.presenter;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selravan.HaloNet;
import com.selravan.tv.R;
import com.spotify.tv.android.SpotifyTVActivity;
import com.spotify.tv.android.bindings.js.JSBridge;
import com.spotify.tv.android.bindings.js.JSBridgeApi;
import com.spotify.tv.android.bindings.js.JSSystem;
import com.spotify.tv.android.service.SpotifyTVServiceConnection;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.ConnectivityListener;
import unnamed.JsBridge;
import unnamed.Logger;
import unnamed.ServiceHelper;
import unnamed.SpotifyTVView;
import unnamed.TvPresenter;

/**
 * Joins the activity's web view to SpotifyTVService and to the web app: once the service is
 * connected the web app is loaded with its JavaScript interfaces, the service's events run in it
 * as JavaScript, and intents become URI commands for it. JavaScript asked for before the web app
 * has loaded waits until it has.
 */
public final class SpotifyTVPresenterImpl implements TvPresenter {
    public final SpotifyTVActivity activity;
    public final Context context;
    public final SpotifyTVView view;
    public final boolean isAllowedToRun;
    /** The web app handles the back key; it leaves through JSSystem.exitApplication. */
    public boolean isBackHandledByWeb = true;
    /**
     * Must be set before onServiceConnected, which uses it without a null check. handleIntent
     * tolerates null and then ignores the show-player extra.
     */
    public SpotifyTVServiceConnection serviceConnection;
    /** The task that finishes the activity after five minutes in the background. */
    public TimerTask backgroundTask;
    /**
     * A daemon timer thread, which does not keep the JVM from exiting.
     */
    public final Timer timer = new Timer("SpotifyTVPresenterTimer", true);
    public final ConnectivityListener mConnectivityObserver = new ConnectivityListener() {
        @Override
        public void onConnectivityChanged(int connectivity) {
            Logger.info("[SpotifyTVPresenterImpl] Connectivity changed to %d", connectivity);
        }
    };

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ArrayList<String> pendingJavascript = new ArrayList<>();
    /**
     * Set by the first onPageFinished and never reset in this class.
     */
    private boolean webAppLoaded;
    /**
     * Remembers a show-player request that arrived before the service was connected.
     */
    private boolean showPlayerUiOnConnect;

    public SpotifyTVPresenterImpl(SpotifyTVActivity activity) {
        this.activity = activity;
        this.view = activity;
        this.context = activity.getApplicationContext();
        this.isAllowedToRun = ServiceHelper.isAllowedToRun(activity);
    }

    /** Loads the web app with its interfaces and gives the service the web app's callbacks. */
    public void onServiceConnected() {
        Logger.info("[SpotifyTVPresenterImpl] Service connected, loading the web app");
        SpotifyTVServiceConnection connection = serviceConnection;
        WebView webView = activity.getWebView();
        WebSettings settings = webView.getSettings();
        // The web app needs JavaScript and DOM storage, and media may start without a user tap.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Installed before loadUrl so that the first page finish is seen; onPageFinished runs on
        // the UI thread, where the queue is drained.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                onWebAppLoaded();
            }
        });
        // Interfaces are added before loadUrl because ones added later only appear to the page
        // after its next load.
        webView.addJavascriptInterface(new JSBridge(connection), "JSBridge");
        webView.addJavascriptInterface(new JSSystem(activity, this, connection), "JSSystem");
        webView.addJavascriptInterface(new HaloNet(activity, webView), "HaloNet");
        // Service events can arrive before the page has loaded; executeJavascript queues them
        // until it has.
        connection.setWebApp(new JSBridgeApi.Callbacks() {
            @Override
            public void onEvent(String json) {
                executeJavascript(JsBridge.buildCall("window.androidBridgeEvent", json));
            }
        });
        // The flag is cleared before the call, so a remembered request is acted on once.
        if (showPlayerUiOnConnect) {
            showPlayerUiOnConnect = false;
            connection.showPlayerUi();
        }
        webView.loadUrl(context.getString(R.string.web_app_url));
    }

    private void onWebAppLoaded() {
        webAppLoaded = true;
        // The queue is copied and cleared, then run. webAppLoaded is already true, so posts that
        // run after this one evaluate at once instead of queueing, and call order is kept.
        ArrayList<String> pending = new ArrayList<>(pendingJavascript);
        pendingJavascript.clear();
        for (String javascript : pending) {
            activity.getWebView().evaluateJavascript(javascript, null);
        }
    }

    /** Runs the JavaScript in the web app on the main thread, once the web app has loaded. */
    @Override
    public void executeJavascript(final String javascript) {
        // Posting keeps queue and WebView access on the main thread even when a service event
        // arrives on another thread; the handler runs posts in the order they were made.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (webAppLoaded) {
                    activity.getWebView().evaluateJavascript(javascript, null);
                } else {
                    pendingJavascript.add(javascript);
                }
            }
        });
    }

    public void executeUriCommand(String command) {
        executeJavascript(JsBridge.buildCall("window.androidUriCommand", command));
    }

    /**
     * A request to show the player goes to the service; a user query (voice or typed) becomes a
     * search, and otherwise the intent's data (a deep link or a picked search result) is opened.
     */
    public void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Logger.info("[SpotifyTVPresenterImpl] handleIntent, start source %s",
                intent.getSerializableExtra("ACTIVITY_START_SOURCE"));
        // The extra is ignored when serviceConnection is null.
        if (intent.getBooleanExtra("SHOW_PLAYER_UI_INTENT", false) && serviceConnection != null) {
            if (serviceConnection.isConnected()) {
                serviceConnection.showPlayerUi();
            } else {
                // Made once the service connects.
                showPlayerUiOnConnect = true;
            }
        }
        boolean startPlayback = intent.getBooleanExtra("android.intent.extra.START_PLAYBACK", false);
        // For ACTION_SEARCH the query comes from SearchManager.QUERY; for any other action it
        // comes from the user_query extra.
        CharSequence query = intent.getCharSequenceExtra(Intent.ACTION_SEARCH.equals(intent.getAction())
                ? SearchManager.QUERY : "android.intent.extra.user_query");
        Uri data = intent.getData();
        // A query wins over the data. Example: the query "blue sky" becomes
        // spotify:search:blue%20sky, with startPlayback carried along.
        if (!TextUtils.isEmpty(query)) {
            executeUriCommand(JsBridge.buildUriCommand("spotify:search:" + Uri.encode(query.toString()), startPlayback));
        } else if (data != null) {
            // An intent with neither a query nor data sends no command.
            executeUriCommand(JsBridge.buildUriCommand(data.toString(), startPlayback));
        }
    }
}
