/*
 * Hosts a WebView-based TV client and connects Android input, lifecycle and activity results to it
 * through a presenter. Supported keys are remapped, described as JSON and passed to a JavaScript
 * function on the page, while the search key starts speech recognition whose first result returns
 * as a search URI command. onCreate builds the presenter and, only when it allows running,
 * registers a connectivity observer and starts and binds the background service. onStart, onStop
 * and onDestroy then send foreground and background intents, manage a delayed task stored on the
 * presenter, and release the binding and the WebView.
 */
package com.spotify.tv.android

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.webkit.WebView

import com.amazon.android.Kiwi
import com.amazon.android.activity.AmazonActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.spotify.tv.android.presenter.ServiceConnectionListener
import com.spotify.tv.android.presenter.SpotifyTVPresenterImpl
import com.spotify.tv.android.service.SpotifyTVServiceConnection
import com.selravan.tv.R

import java.lang.ref.WeakReference
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

import unnamed.AppUtils
import unnamed.IntentFactory
import unnamed.AutoUnregisterCallbacks
import unnamed.ConnectivityMonitor
import unnamed.JsBridge
import unnamed.KeyCodes
import unnamed.KeyboardLayoutListener
import unnamed.KeyboardVisibilityCallback
import unnamed.LayoutListenerUnregistrar
import unnamed.Logger
import unnamed.RecommendationTimerTask
import unnamed.ServiceStarter
import unnamed.SpotifyTVView
import unnamed.WindowFlagRunnable

class SpotifyTVActivity : AmazonActivity(), SpotifyTVView {
    /**
     * Assigned in onCreate; every handler below dereferences it with !!, so any of them reached
     * before onCreate throws NullPointerException.
     */
    private var presenter: SpotifyTVPresenterImpl? = null
    /**
     * Filled lazily by getWebView and set back to null in onDestroy after the view is destroyed.
     */
    private var webView: WebView? = null

    /**
     * The id lookup only finds the view after setContentView in onCreate has inflated the layout.
     */
    fun getWebView(): WebView {
        if (webView != null) {
            return webView!!
        }
        return findViewById<WebView>(R.id.web_view_container).also {
            webView = it
        }
    }

    /**
     * Returns true when the key is consumed; an unconsumed key still goes through default
     * dispatch, but this method returns false whatever super returns.
     */
    override fun dispatchKeyEvent(keyEvent: KeyEvent): Boolean {
        val nonNullPresenter: SpotifyTVPresenterImpl = this.presenter!!
        val keyCodeConsumed: Boolean
        // Only the press of the search key starts recognition; its release takes the else branch
        // and is treated like any other key.
        if (keyEvent.keyCode == KeyEvent.KEYCODE_SEARCH && keyEvent.action == KeyEvent.ACTION_DOWN) {
            // The search key starts a voice search
            try {
                val intent = Intent("android.speech.action.RECOGNIZE_SPEECH")
                intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form")
                nonNullPresenter.activity.startActivityForResult(intent, VOICE_SEARCH_REQUEST_CODE)
            } catch (e: ActivityNotFoundException) {
                Logger.error("[SpotifyTVPresenterImpl] No Activity found to handle ACTION_RECOGNIZE_SPEECH")
            }
            keyCodeConsumed = true
        } else {
            val keyCode = keyEvent.keyCode
            val context: Context = nonNullPresenter.context
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            // Keys are forwarded only while the device is interactive and the remapped code is in
            // the supported set; anything else is left unconsumed.
            if (powerManager.isInteractive && KeyCodes.supportedKeys.contains(KeyCodes.remap(keyCode))) {
                // Back is consumed only when the page reports handling it, so otherwise the
                // default back behaviour runs; center is consumed unless on-screen keyboard mode
                // is on, which lets the native view receive it.
                keyCodeConsumed = when (KeyCodes.remap(keyEvent.keyCode)) {
                    KeyEvent.KEYCODE_BACK -> nonNullPresenter.isBackHandledByWeb
                    KeyEvent.KEYCODE_DPAD_CENTER -> !KeyCodes.oskModeEnabled
                    else -> true
                }
                // Forward the key event to the web app
                val remappedKeyCode = KeyCodes.remap(keyEvent.keyCode)
                // Example: pressing KEYCODE_DPAD_UP with no remap gives keyCode 19, name
                // "KEYCODE_DPAD_UP", type "keydown", isRemapped false and originalKeyCode 19.
                val jsonObject = JSONObject()
                try {
                    jsonObject.put("keyCode", remappedKeyCode)
                    jsonObject.put("name", KeyEvent.keyCodeToString(remappedKeyCode))
                    jsonObject.put("type", if (keyEvent.action == KeyEvent.ACTION_DOWN) "keydown" else "keyup")
                    jsonObject.put("isConsumed", keyCodeConsumed)
                    jsonObject.put("isRemapped", remappedKeyCode != keyEvent.keyCode)
                    jsonObject.put("originalKeyCode", keyEvent.keyCode)
                    jsonObject.put("originalName", KeyEvent.keyCodeToString(keyEvent.keyCode))
                } catch (e: JSONException) {
                    // The call below still runs after a failure, sending whatever fields were
                    // already put.
                    Logger.error("Failed to create JSON KeyEvent")
                }
                // The page receives every supported key, consumed or not; isConsumed tells it
                // whether native dispatch also continues.
                nonNullPresenter.executeJavascript(JsBridge.buildCall("window.androidKeyEvent", jsonObject.toString()))
            } else {
                keyCodeConsumed = false
            }
        }
        if (!keyCodeConsumed) {
            super.dispatchKeyEvent(keyEvent)
            return false
        }
        return true
    }

    /**
     * Kiwi gets the first look at each result; when it claims one, neither the voice search
     * handling nor super runs.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (Kiwi.onActivityResult(this, requestCode, resultCode, data)) {
            return
        }
        val nonNullPresenter: SpotifyTVPresenterImpl = this.presenter!!
        if (requestCode == VOICE_SEARCH_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Null data or an empty result list leaves the request without effect.
            val results = data?.getStringArrayListExtra("android.speech.extra.RESULTS")
            if (!results.isNullOrEmpty()) {
                // Only the first candidate is used and it is percent-encoded, so "jazz piano"
                // becomes "jazz%20piano" at the end of the search URI.
                val encodedQuery = Uri.encode(results[0])
                nonNullPresenter.executeUriCommand(
                        JsBridge.buildUriCommand(String.format(Locale.US, "spotify:search:%s", encodedQuery), false)
                )
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Kiwi.onCreate(this, false)
        Logger.info("[SpotifyTVActivity] was created")
        super.onCreate(savedInstanceState)
        setVolumeControlStream(AudioManager.STREAM_MUSIC)
        this.setContentView(R.layout.spotify_tv_activity)
        getWebView().setBackgroundColor(Color.parseColor("#000000"))

        val newPresenter = SpotifyTVPresenterImpl(this)
        this.presenter = newPresenter
        // finish only schedules destruction, so the code after this if/else still runs for a
        // presenter that is not allowed to run.
        if (!newPresenter.isAllowedToRun) {
            FirebaseCrashlytics.getInstance().recordException(Exception("Spotify is not allowed to run"))
            Logger.error("[SpotifyTVPresenterImpl] Spotify is not allowed to run. Terminating Activity.")
            finish()
        } else {
            val context: Context = newPresenter.context
            // Unregistered in onDestroy under the same isAllowedToRun check.
            ConnectivityMonitor.register(context, newPresenter.mConnectivityObserver)
            newPresenter.serviceConnection = SpotifyTVServiceConnection(ServiceConnectionListener(newPresenter))
            Logger.info("[SpotifyTVPresenterImpl] Start spotify service")
            val serviceIntent = IntentFactory.createIntent(
                    context,
                    "com.spotify.tv.android.service.action.client.ACTION_PERFORM_INIT"
            )
            // Starting keeps the service running independently of this binding, while binding with
            // BIND_AUTO_CREATE delivers the connection to the presenter through the listener.
            ServiceStarter.start(context, serviceIntent)
            context.bindService(serviceIntent, newPresenter.serviceConnection!!, Context.BIND_AUTO_CREATE)
        }

        val nonNullPresenter: SpotifyTVPresenterImpl = this.presenter!!
        nonNullPresenter.handleIntent(this.intent)

        // Watch the root layout to detect when the soft keyboard is shown or hidden
        val keyboardCallback = KeyboardVisibilityCallback(7, this)
        // 0x30 masks the adjust bits of the soft input mode. With SOFT_INPUT_ADJUST_NOTHING the
        // window is never resized, so layout changes could not reveal the keyboard.
        if ((window.attributes.softInputMode and 0x30) == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING) {
            // The check compares only the adjust bits, so an unspecified adjust value passes.
            throw IllegalArgumentException("Parameter:activity window SoftInputMethod is SOFT_INPUT_ADJUST_NOTHING. In this case window will not be resized")
        }
        // The first child of the content frame is the root of the layout inflated from
        // spotify_tv_activity.
        val rootView = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        val layoutListener = KeyboardLayoutListener(rootView, keyboardCallback)
        rootView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        // Activity and listener are held through weak references, so the unregistrar itself does
        // not keep either of them reachable.
        val unregistrar = LayoutListenerUnregistrar()
        unregistrar.activityRef = WeakReference(this)
        unregistrar.listenerRef = WeakReference(layoutListener)
        application.registerActivityLifecycleCallbacks(AutoUnregisterCallbacks(this, unregistrar))
    }

    /**
     * Order: cancel the pending task, release the observer and binding, destroy the WebView, queue
     * the publish work, then call super.
     */
    override fun onDestroy() {
        Kiwi.onDestroy(this)
        Logger.info("[SpotifyTVActivity] started to destroy")
        val nonNullPresenter: SpotifyTVPresenterImpl = this.presenter!!

        val pendingTask = nonNullPresenter.backgroundTask
        if (pendingTask != null) {
            pendingTask.cancel()
            nonNullPresenter.backgroundTask = null
        }
        // Mirrors onCreate, which only registers the observer and creates the binding when running
        // is allowed.
        if (nonNullPresenter.isAllowedToRun) {
            Logger.info("[SpotifyTVPresenterImpl] onViewDestroyed")
            val context: Context = nonNullPresenter.context
            ConnectivityMonitor.unregister(context, nonNullPresenter.mConnectivityObserver)
            val connection = nonNullPresenter.serviceConnection
            // Clearing the listener before unbinding keeps later connection callbacks from
            // reaching the presenter.
            if (connection != null && connection.isConnected()) {
                nonNullPresenter.serviceConnection!!.setListener(null)
                context.unbindService(nonNullPresenter.serviceConnection!!)
            }
        }

        val webView: WebView? = webView
        if (null != webView) {
            webView.clearHistory()
            webView.clearCache(true)
            webView.removeAllViews()
            // destroy comes after the clearing calls because the WebView cannot be used once
            // destroyed.
            webView.destroy()
            this.webView = null
        }

        Logger.info("[SpotifyTVActivity] Continue Watching update on destroy")
        Logger.info("[ContinueWatching][Publisher] Queue OneTime update")
        // Queued on every destroy under the fixed name "PUBLISH_CONTINUATION".
        AppUtils.enqueueUniqueWork(this, "PUBLISH_CONTINUATION", AppUtils.PUBLISH_WORK)

        super.onDestroy()
        Logger.info("[SpotifyTVActivity] was destroyed")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        this.presenter?.let { activePresenter ->
            when(requestCode) {
                // An empty result array or any denied entry returns early, so the service hears
                // about the grant only when every requested permission was granted.
                1 -> {
                    if (grantResults.isEmpty() || grantResults.any { it != PackageManager.PERMISSION_GRANTED }) {
                        return
                    }
                    ServiceStarter.start(
                            activePresenter.context,
                            IntentFactory.createIntent(activePresenter.context, "com.spotify.tv.android.service.action.client.BLE_PERMISSIONS_GRANTED")
                    )
                }
            }
        }

    }

    override fun onStart() {
        Kiwi.onStart(this)
        super.onStart()
        Logger.info("[SpotifyTVActivity] was started")

        // Posted to the main looper, so the window flag changes after onStart has returned.
        Handler(Looper.getMainLooper()).post(WindowFlagRunnable(true, window))

        val nonNullPresenter: SpotifyTVPresenterImpl = this.presenter!!
        // Cancels the task scheduled by onStop, so returning within the delay keeps it from
        // running.
        val pendingTask = nonNullPresenter.backgroundTask
        if (pendingTask != null) {
            pendingTask.cancel()
            nonNullPresenter.backgroundTask = null
        }
        if (!nonNullPresenter.isAllowedToRun) {
            Logger.error("[SpotifyTVPresenterImpl] Spotify is not allowed to run. Terminating Activity.")
            nonNullPresenter.activity.finish()
        } else {
            Logger.info("[SpotifyTVPresenterImpl] View Resumed, start command spotify service with ACTION_CLIENT_FOREGROUND")
            val context: Context = nonNullPresenter.context
            ServiceStarter.start(
                    context,
                    IntentFactory.createIntent(context, "com.spotify.tv.android.service.action.client.FOREGROUND")
            )
        }

        // Restarts the page processing paused by onPause in onStop.
        getWebView().onResume()
    }

    override fun onStop() {
        Kiwi.onStop(this)
        Logger.info("[SpotifyTVActivity] started to stop")

        Handler(Looper.getMainLooper()).post(WindowFlagRunnable(false, window))
        getWebView().onPause()
        val nonNullPresenter: SpotifyTVPresenterImpl = this.presenter!!
        if (nonNullPresenter.isAllowedToRun) {
            Logger.info("[SpotifyTVPresenterImpl] View Paused, start command spotify service ACTION_CLIENT_BACKGROUND")
            val context: Context = nonNullPresenter.context
            ServiceStarter.start(
                    context,
                    IntentFactory.createIntent(context, "com.spotify.tv.android.service.action.client.BACKGROUND")
            )
            // Any earlier task is cancelled first, so at most one delayed task is stored on the
            // presenter.
            val pendingTask = nonNullPresenter.backgroundTask
            if (pendingTask != null) {
                pendingTask.cancel()
                nonNullPresenter.backgroundTask = null
            }
            // Runs after five minutes in the background
            val task = RecommendationTimerTask(1, nonNullPresenter)
            nonNullPresenter.backgroundTask = task
            // The delay is 300000 ms.
            nonNullPresenter.timer.schedule(task, 300000L)
        }
        super.onStop()
        Logger.info("[SpotifyTVActivity] was stopped")
    }

    override fun getWindow(): Window {
        return super.getWindow()
    }

    /**
     * New intents delivered to the running activity go to the same handler as the launch intent in
     * onCreate; setIntent is not called, so getIntent still returns the launch intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val nonNullPresenter: SpotifyTVPresenterImpl = this.presenter!!
        nonNullPresenter.handleIntent(intent)
    }

    companion object {
        /**
         * Sent with the recognition intent and matched in onActivityResult to pick out voice
         * search results.
         */
        private const val VOICE_SEARCH_REQUEST_CODE = 666
    }
}
