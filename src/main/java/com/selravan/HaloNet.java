/*
 * Relays the web app's calls to an Updater and a Gemini instance, keyed by an id the caller picks
 * so that the web app can match each answer to its request. Model answers go through modelReply to
 * the function __haloModel. The Updater is handed this object and answers through reply itself.
 * JavaScript interface methods run on a WebView background thread, so reply posts to the main
 * looper, where evaluateJavascript has to run.
 */
package com.selravan;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * The web app's door to the self-updater and the on-device model, added to the WebView as the
 * JavaScript interface "HaloNet". Answers come back as calls of window[name](id, answer) in the
 * web app.
 */
public final class HaloNet {
    private final WebView webView;
    private final Updater updater;
    private final Gemini gemini;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public HaloNet(Context context, WebView webView) {
        this.webView = webView;
        // The updater holds the application context rather than the context passed in.
        this.updater = new Updater(context.getApplicationContext(), this);
        this.gemini = new Gemini(context);
    }

    @JavascriptInterface
    public void check(String id, boolean force) {
        updater.check(id, force);
    }

    @JavascriptInterface
    public void install(String id) {
        updater.install(id);
    }

    @JavascriptInterface
    public void status(String id) {
        gemini.status(modelReply(id));
    }

    @JavascriptInterface
    public void generate(String id, String prompt) {
        gemini.generate(prompt, modelReply(id));
    }

    private ValueCallback<String> modelReply(final String id) {
        return new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String answer) {
                // JSONObject.quote turns the answer into a JavaScript string literal, escaping
                // quotes and backslashes.
                reply("__haloModel", id, JSONObject.quote(answer));
            }
        };
    }

    /** Runs window[name](id, json) in the web app, if the web app defines that function. */
    void reply(String name, String id, String json) {
        // The id is quoted here, but json is inserted raw, so callers must pass valid JavaScript.
        // Example: reply("f", "7", "true") yields window.f && window.f("7", true); and the &&
        // guard skips the call when f is undefined.
        final String javascript = "window." + name + " && window." + name + "("
                + JSONObject.quote(id) + ", " + json + ");";
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(javascript, null);
            }
        });
    }
}
