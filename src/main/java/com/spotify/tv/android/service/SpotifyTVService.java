/*
 * An Android service that builds a set of managers, starts them, creates the native TV bridge with
 * a config that holds the current volume, logs in with stored credentials and registers a cast
 * message handler, all inside an idempotent initialize. Clients reach it in two ways: through
 * start intents (init, foreground, background, BLE permission, boot) and through the BridgeBinder
 * that onBind returns, whose calls forward to the bridge, the managers or the callbacks router.
 * destroy undoes initialize once: it unregisters listeners, detaches managers from the session
 * manager, stops each manager and releases the bridge. Binder methods that null-check
 * sessionManager, playerStateManager or callbacksRouter need initialize to have run, since only
 * initialize assigns those fields.
 */
package com.spotify.tv.android.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.spotify.tv.android.audio.PlayerStateManager;
import com.spotify.tv.android.audio.VolumeManager;
import com.spotify.tv.android.bindings.js.JSBridgeApi;
import com.spotify.tv.android.bindings.tvbridge.TVBridge;
import com.spotify.tv.android.bindings.tvbridge.TVBridgeCallbacksRouter;
import com.spotify.tv.android.bindings.tvbridge.TVBridgeConfigHelper;
import com.spotify.tv.android.ble.BleProximityManager;
import com.spotify.tv.android.continuewatching.ContinuationManager;
import com.spotify.tv.android.model.manager.AbstractManager;
import com.spotify.tv.android.model.webapi.SpotifyWebApiClient;
import com.spotify.tv.android.recommendations.AbstractRecommendationsManager;
import com.spotify.tv.android.recommendations.RecommendationsChannelManager;
import com.spotify.tv.android.recommendations.RecommendationsRowManager;
import com.spotify.tv.android.search.SearchManager;
import com.spotify.tv.android.search.SearchResultsParser;
import com.spotify.tv.android.session.SessionManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccessToken;
import unnamed.AnalyticsParams;
import unnamed.AudioFocusState;
import unnamed.CastNamespaces;
import unnamed.CastReceiver;
import unnamed.ConnectivityListener;
import unnamed.ConnectivityMonitor;
import unnamed.Credentials;
import unnamed.DeviceInfo;
import unnamed.IntentFactory;
import unnamed.ForegroundCompat;
import unnamed.Logger;
import unnamed.MathUtils;
import unnamed.MessageForwarder;
import unnamed.ParsedUrl;
import unnamed.Request;
import unnamed.RequestBuilder;
import unnamed.SearchResult;
import unnamed.SearchResultType;
import unnamed.ServiceHelper;
import unnamed.UrlBuilder;
import unnamed.UrlEncoding;
import unnamed.Utils;
import unnamed.VolumeChangeListener;
import unnamed.WebCall;
import unnamed.WebClient;
import unnamed.WebResponse;
import unnamed.WebResponseBody;

/**
 * The service passes itself to VolumeManager as both context and third argument, and
 * onVolumeChanged forwards the scaled volume to the bridge.
 */
public final class SpotifyTVService extends Service implements VolumeChangeListener {

    /**
     * Handed out by every onBind, and only after initialize has been attempted.
     */
    public final IBinder binder = new BridgeBinder();

    /**
     * Raw list of AbstractManager, null until the first initialize. Both start and stop walk it in
     * insertion order: session, volume, player state, recommendations (when present),
     * continuation, search, BLE.
     */
    public ArrayList managers;
    public final TVBridge tvBridge = new TVBridge();
    /**
     * Set true only near the end of a permitted initialize, after the shutdown receiver is
     * registered. It blocks a second initialize and tells onDestroy and shutdown whether destroy
     * can run.
     */
    public boolean initialized;
    /**
     * Makes destroy one-shot. It is never reset, and initialized stays true, so the service cannot
     * be initialized again after destroy.
     */
    public boolean destroyed;
    public final SpotifyTVService context = this;
    public TVBridgeCallbacksRouter callbacksRouter;
    public SessionManager sessionManager;
    public PlayerStateManager playerStateManager;
    /**
     * Set by the FOREGROUND and BACKGROUND start actions.
     */
    public boolean inForeground;

    /**
     * Stays null on Fire TV, so every use below checks for null first.
     */
    public AbstractRecommendationsManager recommendationsManager;

    public ContinuationManager continuationManager;

    public SearchManager searchManager;

    public VolumeManager volumeManager;

    public BleProximityManager bleProximityManager;

    /**
     * Registered in initialize for shutdown and reboot broadcasts. destroy unregisters it, so it
     * can tear the service down at most once.
     */
    public final BroadcastReceiver shutdownReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            if (Intent.ACTION_SHUTDOWN.equals(action) || Intent.ACTION_REBOOT.equals(action)) {
                destroy();
            }
        }
    };

    /**
     * Registered in initialize and unregistered in destroy. The raw value reaches the bridge
     * before the analytics label is chosen, so unknown values still go through unchanged.
     */
    public final ConnectivityListener connectivityObserver = new ConnectivityListener() {
        @Override
        public final void onConnectivityChanged(int connectivity) {

            tvBridge.setConnectivity(connectivity);

            SpotifyTVService context = SpotifyTVService.this.context;

            String connectivityLabel;
            // Only 0 and 1 get their own label; any other value, such as 2 or -1, is logged as
            // Unknown.
            switch (connectivity) {
                case 0:
                    connectivityLabel = "Offline";
                    break;
                case 1:
                    connectivityLabel = "Online";
                    break;
                default:
                    connectivityLabel = "Unknown";
                    break;
            }

            Bundle bundle = new Bundle();
            bundle.putString("Type", connectivityLabel);

            FirebaseAnalytics.getInstance(context).logEvent("ConnectionChange", bundle);
        }
    };

    /**
     * Idempotent: a second call returns at once. When the service may not run, it stops itself
     * without setting initialized, so a later call checks the permission again.
     */
    public final void initialize() {

        if (initialized) return;

        if (!ServiceHelper.isAllowedToRun(this)) {
            Logger.error("[SpotifyTVService] Spotify is not allowed to run. Terminating Service.");
            stopSelf();
            return;
        }

        Logger.info("[SpotifyTVService] BridgeService initializing");

        String brand = DeviceInfo.getBrand();
        String modelName = DeviceInfo.getModelName();
        String appDisplayName = DeviceInfo.getAppDisplayName(this);
        String deviceId = DeviceInfo.getAndroidId(this);
        String installationId = DeviceInfo.getInstallationId(this);

        // Managers are built only while the list is null, so a repeated pass reuses the same
        // instances and adds none twice.
        if (managers == null) {
            managers = new ArrayList(5);

            sessionManager = new SessionManager(this);
            managers.add(sessionManager);

            // A Handler on the main looper is given to VolumeManager, which binds its audio-change
            // callbacks to the main thread's looper.
            Handler audioChangedHandler = new Handler(Looper.getMainLooper());
            volumeManager = new VolumeManager(this, audioChangedHandler, this);
            managers.add(volumeManager);

            playerStateManager = new PlayerStateManager(this, tvBridge, sessionManager);
            managers.add(playerStateManager);

            // Recommendations are skipped on Fire TV. Below API 26 (O) the row-based manager is
            // used, and from 26 on the channel-based one. Either way it also listens to the
            // bridge.
            if (!DeviceInfo.isFireTv(this)) {
                recommendationsManager =
                        (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
                                ? new RecommendationsRowManager(this)
                                : new RecommendationsChannelManager(this);

                tvBridge.addListener(recommendationsManager);
                managers.add(recommendationsManager);
            }

            continuationManager = new ContinuationManager(this);

            // Continuation is both a bridge listener and a managed component, like
            // recommendations.
            tvBridge.addListener(continuationManager);
            managers.add(continuationManager);

            searchManager = new SearchManager(this, SearchManager.resultsParser);
            managers.add(searchManager);

            bleProximityManager = new BleProximityManager(this);
            managers.add(bleProximityManager);
        }

        Objects.requireNonNull(sessionManager);
        Objects.requireNonNull(playerStateManager);
        Objects.requireNonNull(volumeManager);

        // The router links bridge callbacks to the session, player, service and volume manager. It
        // must exist before createBridge uses it and before the binder can route web events.
        callbacksRouter =
                new TVBridgeCallbacksRouter(
                        tvBridge, sessionManager, playerStateManager, this, volumeManager);

        // Recommendations, continuation and search follow session changes through the session
        // manager's own list. destroy removes them again.
        if (recommendationsManager != null && sessionManager != null) {
            sessionManager.managers.add(recommendationsManager);
        }

        if (continuationManager != null && sessionManager != null) {
            sessionManager.managers.add(continuationManager);
        }

        if (searchManager != null && sessionManager != null) {
            sessionManager.managers.add(searchManager);
        }

        Objects.requireNonNull(managers);
        Iterator iterator = managers.iterator();

        // A manager whose start throws is recorded to Crashlytics and skipped, so the managers
        // after it still start.
        while (iterator.hasNext()) {
            AbstractManager manager = (AbstractManager)iterator.next();

            try {
                manager.start();
            } catch (Exception ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }

        TVBridgeConfigHelper bridgeConfigHelper = TVBridgeConfigHelper.INSTANCE;

        Objects.requireNonNull(volumeManager);
        // The volume is scaled to 0..65535 in double arithmetic, then rounded. For example,
        // currentVolume 7 with maxVolume 15 gives 65535 * 7 / 15 = 30583.0, which becomes 30583.
        // Integer division would give 0 for any volume below the max.
        String bridgeConfig = bridgeConfigHelper.getJsonConfig(this,
                MathUtils.roundToInt((double)65535 * (double)volumeManager.currentVolume / volumeManager.maxVolume));

        Objects.requireNonNull(callbacksRouter);

        // The bridge is created only after every manager has started and the router exists.
        tvBridge.createBridge(callbacksRouter, bridgeConfig);

        ConnectivityMonitor.register(this, connectivityObserver);

        Objects.requireNonNull(sessionManager);
        // With no stored credentials there is no login call, and the bridge starts logged out.
        Credentials loginCredentials = sessionManager.loadCredentials();

        if (loginCredentials != null) {
            tvBridge.login(loginCredentials.username, loginCredentials.blob);
        }

        IntentFilter shutdownIntentFilter = new IntentFilter(Intent.ACTION_SHUTDOWN);
        shutdownIntentFilter.addAction(Intent.ACTION_REBOOT);

        registerReceiver(shutdownReceiver, shutdownIntentFilter);

        // Set before the cast handler is registered, so a failure in the remaining steps still
        // leaves the service marked initialized.
        initialized = true;

        CastReceiver castReceiver = CastReceiver.instance;

        deviceId = DeviceInfo.getAndroidId(this.context);

        Objects.requireNonNull(sessionManager);
        // Cast messages on the secure namespace go through a MessageForwarder wrapping a Request
        // built from the device id, bridge and session manager. The handler is stored in the
        // shared CastReceiver instance's map under that namespace key.
        Request req =
                new Request(deviceId, tvBridge, sessionManager);

        String secureNamespace = "urn:x-cast:com.spotify.chromecast.secure.v1";

        Objects.requireNonNull(castReceiver);
        CastNamespaces.validate(secureNamespace);

        MessageForwarder secureHandler = new MessageForwarder(0, req);

        CastNamespaces.validate(secureNamespace);

        castReceiver.namespaceHandlers.put(secureNamespace, secureHandler);

        Logger.info("[SpotifyTVService] BridgeService initialized");
    }

    /**
     * One-shot teardown. Managers are removed from the session manager's list before they are
     * stopped. stop is not wrapped in try/catch, so a throwing manager skips the remaining stops,
     * releaseBridge and stopSelf.
     */
    public final void destroy() {

        if (destroyed) return;

        destroyed = true;

        Logger.info("[SpotifyTVService] Destroying Service");

        stopForeground(true);
        // Each caller reaches this only after initialize has registered the receiver: the receiver
        // itself, shutdown and onDestroy both check initialized.
        unregisterReceiver(shutdownReceiver);

        ConnectivityMonitor.unregister(this, connectivityObserver);

        if (recommendationsManager != null && sessionManager != null) {
            sessionManager.managers.remove(recommendationsManager);
        }

        if (continuationManager != null && sessionManager != null) {
            Objects.requireNonNull(sessionManager);
            sessionManager.managers.remove(continuationManager);
        }

        if (searchManager != null && sessionManager != null) {
            sessionManager.managers.remove(searchManager);
        }

        // Non-null here, because destroy runs only after an initialize that got past the
        // permission check.
        ArrayList managers = this.managers;
        Objects.requireNonNull(managers);
        Iterator iterator = managers.iterator();

        while (iterator.hasNext()) {
            AbstractManager manager = (AbstractManager)iterator.next();
            manager.stop();
        }

        tvBridge.releaseBridge();
        stopSelf();

        Logger.info("[SpotifyTVService] BridgeService destroyed");
    }

    /**
     * Runs on every creation, before any start command, so the service is in the foreground before
     * initialize is requested.
     */
    @Override
    public final void onCreate() {

        super.onCreate();

        Logger.info("[SpotifyTVService] was created");

        // Foreground starts at once in onCreate. From API 29 the compat helper does it; earlier
        // releases use the same notification id.
        if (Build.VERSION.SDK_INT >= 29) {
            ForegroundCompat.startForeground(this, Utils.buildMediaNotification(this));
        } else {
            startForeground(ForegroundCompat.NOTIFICATION_ID, Utils.buildMediaNotification(this));
        }

        // From API 31, the media browse service is also started, with the bind action.
        if (Build.VERSION.SDK_INT >= 31) {
            Intent intent =
                    new Intent("com.spotify.tv.android.service.action.client.ACTION_PERFORM_BIND");

            intent.setClass(this.context, SpotifyMediaBrowseService.class);

            startService(intent);
        }
    }

    /**
     * A null intent, as on a sticky restart, does nothing and returns START_STICKY. Any other
     * intent runs its action first, then any attached media key, whatever the action.
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {

        if (intent == null) return Service.START_STICKY;

        String action = intent.getAction();

        if (action != null) {
            AlarmManager alarmMgr;
            switch (action) {

                case "com.spotify.tv.android.service.action.client.ACTION_PERFORM_INIT":
                    initialize();
                    break;

                // Playback counts as video when focusLossPending is set even for an audio track.
                // For example, isVideo false with focusLossPending true logs type "video".
                case "com.spotify.tv.android.service.action.client.FOREGROUND":
                    inForeground = true;
                    if (playerStateManager != null) {
                        SpotifyTVService context = this.context;
                        PlayerStateManager playerStateManager = this.playerStateManager;
                        Objects.requireNonNull(playerStateManager);
                        // focusLossPending is set by the web permission request in
                        // BridgeBinder.execute.
                        boolean isVideo = playerStateManager.playerState.isVideo || playerStateManager.focusLossPending;
                        String type = (isVideo) ? "video" : "audio";
                        String currentTrack = playerStateManager.extractTrackId();
                        boolean isPlaying =
                                playerStateManager.playerState.isPlaying;

                        Bundle params = AnalyticsParams.playbackParams(type, currentTrack, isPlaying);
                        FirebaseAnalytics.getInstance(context).logEvent("AppForegrounded", params);
                        playerStateManager.keepFocusOnLoss = true;

                    } else {
                        SpotifyTVService context = this.context;

                        Bundle params = AnalyticsParams.playbackParams(null, null, false);
                        FirebaseAnalytics.getInstance(context).logEvent("AppForegrounded", params);
                    }
                    break;

                // Video capability is switched off on the bridge in every case, even before
                // initialize.
                case "com.spotify.tv.android.service.action.client.BACKGROUND":
                    inForeground = false;
                    tvBridge.setVideoCapability(false);
                    if (playerStateManager != null) {
                        boolean isVideo;
                        SpotifyTVService context = this.context;
                        PlayerStateManager playerStateManager = this.playerStateManager;

                        Objects.requireNonNull(playerStateManager);
                        isVideo = playerStateManager.playerState.isVideo || playerStateManager.focusLossPending;
                        String type = (isVideo) ? "video" : "audio";
                        String currentTrack = playerStateManager.extractTrackId();
                        boolean isPlaying =
                                playerStateManager.playerState.isPlaying;

                        Bundle params = AnalyticsParams.playbackParams(type, currentTrack, isPlaying);
                        FirebaseAnalytics.getInstance(context).logEvent("AppBackgrounded", params);
                        // Cleared here and set on FOREGROUND, so focus handling differs while the
                        // app is in the background.
                        playerStateManager.keepFocusOnLoss = false;

                        // Focus is requested again only for active, playing playback whose audioFocus
                        // is not GAINED.
                        if (playerStateManager.playerState.isActive &&
                                playerStateManager.playerState.audioFocus != AudioFocusState.GAINED &&
                                playerStateManager.playerState.isPlaying) {
                            playerStateManager.requestAudioFocus();
                        }

                    } else {
                        SpotifyTVService context = this.context;

                        Bundle params = AnalyticsParams.playbackParams(null, null, false);
                        FirebaseAnalytics.getInstance(context).logEvent("AppBackgrounded", params);
                    }
                    break;

                // Advertising starts only when BLE is supported and no advertiser is active, so a
                // repeated grant does not start a second advertiser.
                case "com.spotify.tv.android.service.action.client.BLE_PERMISSIONS_GRANTED":
                    if (bleProximityManager != null &&
                            bleProximityManager.supported &&
                            bleProximityManager.advertiser == null) {
                        bleProximityManager.startAdvertising();
                    }
                    break;

                // Boot does not initialize directly. It sets a non-wakeup alarm that sends
                // ACTION_PERFORM_INIT back to this service 10,000 ms of elapsed realtime after
                // now. With request code 0, a repeated boot action reuses the same PendingIntent.
                case "com.spotify.tv.android.service.action.client.ACTION_BOOT_COMPLETED":
                    Intent initIntent = IntentFactory.createIntent(this,
                            "com.spotify.tv.android.service.action.client.ACTION_PERFORM_INIT");

                    PendingIntent pendingInitIntent =
                            PendingIntent.getService(this, 0, initIntent, PendingIntent.FLAG_IMMUTABLE);

                    Object alarmService = this.getSystemService(Context.ALARM_SERVICE);
                    // getSystemService can return null or another type, and then no alarm is set.
                    alarmMgr = (alarmService instanceof AlarmManager) ? (AlarmManager)alarmService : null;

                    if (alarmMgr != null) {
                        alarmMgr.set(AlarmManager.ELAPSED_REALTIME,
                                SystemClock.elapsedRealtime() + 10000L, pendingInitIntent);
                    }
                    break;
            }
        }

        // Read for every non-null intent, so a start command can carry both an action and a key.
        KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

        if (keyEvent != null) {
            // The media key goes to the player's media session, as a controller's key would.
            if (playerStateManager != null && playerStateManager.mediaSession != null) {
                // The key is dropped when there is no player manager or media session yet.
                new MediaControllerCompat(this, playerStateManager.mediaSession.getSessionToken())
                        .dispatchMediaButtonEvent(keyEvent);
            }
        }

        return Service.START_STICKY;
    }

    /**
     * A local change of the music volume, already scaled to 0..65535, goes to the engine.
     */
    @Override
    public final void onVolumeChanged(int volume) {
        tvBridge.setVolume(volume);
    }

    /**
     * Binding triggers initialize, so a bound client normally gets a running bridge. If the
     * service may not run, the binder is still returned.
     */
    @Override
    public final IBinder onBind(Intent intent) {

        initialize();
        return binder;
    }

    @Override
    public final void onDestroy() {

        // Skips destroy when initialize never completed, because destroy would unregister a
        // receiver that was never registered.
        if (initialized) {
            destroy();
        }

        super.onDestroy();
    }

    /**
     * Only pauses playback when the task is removed; the service keeps running.
     */
    @Override
    public final void onTaskRemoved(Intent intent) {

        if (tvBridge.isCreated()) {
            tvBridge.pause();
        }
    }

    /**
     * An in-process Binder whose methods read the outer service's fields directly, so their null
     * checks depend on initialize.
     */
    public final class BridgeBinder extends Binder implements SpotifyTVServiceApi {

        /**
         * For example, {"func": <permission id>, "msgId": 7} with no ns counts as web and is
         * answered locally with msgId 7. A missing func or msgId, or invalid JSON, throws
         * JSONException and the string goes to the bridge.
         */
        @Override
        public final int execute(String json) {

            SpotifyTVService spotifyTVService = SpotifyTVService.this;

            try {
                JSONObject request = new JSONObject(json);

                int functionId = request.getInt("func");
                String namespace = request.optString("ns", "web");

                // The web namespace's playback permission request is answered here instead of by
                // the bridge.
                if (functionId == TVBridge.WebNamespaceFuncId.REQUEST_PLAYBACK_PERMISSION
                        && namespace.equals("web")) {
                    int pendingMessageId = request.getInt("msgId");

                    if (spotifyTVService.playerStateManager != null) {
                        PlayerStateManager playerStateManager = spotifyTVService.playerStateManager;
                        Objects.requireNonNull(playerStateManager);
                        // Makes later FOREGROUND and BACKGROUND events report playback as video.
                        playerStateManager.focusLossPending = true;
                    }

                    TVBridgeCallbacksRouter callbackRouter = spotifyTVService.callbacksRouter;

                    // Replies through the router with the async response event and the caller's
                    // msgId, so the bridge never sees this call. With no router yet, no reply is
                    // sent but 0 is still returned.
                    if (callbackRouter != null) {
                        callbackRouter.onEvent(String.format(
                                "{\"eventId\":%d, \"msgId\":%d, \"error\": 0, \"payload\": 0}",
                                TVBridge.EventId.ASYNC_RESPONSE, pendingMessageId), "web");
                    }

                    return 0;
                }
            } catch (JSONException exception) {
                // Anything that cannot be read here is passed on to the bridge unchanged.
            }

            return spotifyTVService.tvBridge.executeJsonAsync(json);
        }

        /**
         * Nothing happens when the value is unchanged. When advertising is active, it is restarted
         * so that the new bit is advertised.
         */
        @Override
        public final void enableBleCapabilitiesBit(boolean enable) {

            if (bleProximityManager == null) return;

            Objects.requireNonNull(bleProximityManager);

            if (bleProximityManager.capabilitiesBit != enable) {
                bleProximityManager.capabilitiesBit = enable;

                if (bleProximityManager.advertiser != null) {
                    bleProximityManager.stopAdvertising();
                    bleProximityManager.startAdvertising();
                }
            }
        }

        /**
         * Throws NullPointerException before initialize, since the player state manager does not
         * yet exist.
         */
        @Override
        public final void deactivateDevice() {

            PlayerStateManager playerStateManager = SpotifyTVService.this.playerStateManager;

            Objects.requireNonNull(playerStateManager);
            playerStateManager.tvBridge.setDeviceInactive();
        }

        /**
         * Tears the service down, as the device's shutdown does; before initialize it only stops.
         */
        @Override
        public final void shutdown() {
            if (initialized) {
                destroy();
            } else {
                stopSelf();
            }
        }

        /**
         * Needs the router, which initialize creates, and throws before it.
         */
        @Override
        public final void setWebApp(JSBridgeApi.Callbacks callbacks) {

            TVBridgeCallbacksRouter router = SpotifyTVService.this.callbacksRouter;

            Objects.requireNonNull(router);
            router.setWebApp(callbacks);
        }

        /**
         * A non-zero result, such as {"result": 3}, sets playback error 0, while {"result": 0}
         * does nothing. A missing key or bad JSON is logged and recorded, not thrown.
         */
        @Override
        public final void handleVoiceResult(String voiceResult) {

            PlayerStateManager playerStateManager = SpotifyTVService.this.playerStateManager;

            Objects.requireNonNull(playerStateManager);

            try {
                JSONObject jsonObject = new JSONObject(voiceResult);

                if (jsonObject.getInt("result") != 0) {
                    playerStateManager.setPlaybackError(0);
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                Logger.error(
                        "[PlayerStateManager] Failed to handle the voice intent result %s",
                        e.toString());
            }
        }

        /**
         * Returns {"username": ..., "blob": ...} built from stored credentials, or null when none
         * are stored or the JSON cannot be built.
         */
        @Override
        public final String getCredentialsJson() {

            SessionManager sessionManager = SpotifyTVService.this.sessionManager;
            Objects.requireNonNull(sessionManager);

            Credentials credentials = sessionManager.loadCredentials();

            if (credentials == null) return null;

            JSONObject loginCredentials = new JSONObject();

            try {
                loginCredentials.put("username", credentials.username);

                loginCredentials.put("blob", credentials.blob);

                return loginCredentials.toString();
            } catch (JSONException e) {
                return null;
            }
        }

        /**
         * Before initialize there is no router, so the event is dropped silently.
         */
        @Override
        public final void showPlayerUi() {

            TVBridgeCallbacksRouter callbackRouter = SpotifyTVService.this.callbacksRouter;

            if (callbackRouter != null) {
                callbackRouter.dispatchWebEvent("platform-show-player-ui");
            }
        }

        /**
         * Runs the web search on the calling thread. It returns null when the search manager has
         * not started, auth is required without a valid token, the base URL cannot be parsed, the
         * call fails or the body is missing. Otherwise it returns a list, which may be empty.
         */
        @Override
        public final List search(String query) {

            SearchManager searchManager = SpotifyTVService.this.searchManager;
            Objects.requireNonNull(searchManager);

            // limit 4 applies to each result type. HashMap iteration order is unspecified, so the
            // query parameters can come out in any order.
            HashMap params = new HashMap();
            params.put("limit", "4");
            params.put("type", "track,album,playlist,artist,show,episode");
            params.put("q", query);

            ArrayList results = null;

            if (searchManager.started) {
                SpotifyWebApiClient webApiClient = searchManager.webApiClient;
                AccessToken accessToken = searchManager.accessToken;
                Objects.requireNonNull(webApiClient);

                boolean authorized = accessToken != null && accessToken.valid;

                Request request = null;
                // When auth is not required and no valid token exists, the request goes out
                // without an Authorization header.
                if (!webApiClient.requiresAuth || authorized) {
                    ParsedUrl baseUrl = null;
                    try {
                        UrlBuilder parser = new UrlBuilder();
                        parser.parse(null, webApiClient.baseUrl);
                        baseUrl = parser.build();
                    } catch (IllegalArgumentException e) {
                        // An unparseable base URL leaves the request unset.
                    }

                    if (baseUrl != null) {
                        UrlBuilder urlBuilder = baseUrl.newBuilder();
                        Iterator iterator = params.entrySet().iterator();

                        while (iterator.hasNext()) {
                            Map.Entry entry = (Map.Entry) iterator.next();
                            String name = (String) entry.getKey();
                            String value = (String) entry.getValue();

                            // The query list is created on first use and then grows in pairs: the
                            // encoded name, then the encoded value, or null for a null value.
                            if (urlBuilder.queryParts == null) {
                                urlBuilder.queryParts = new ArrayList();
                            }

                            urlBuilder.queryParts.add(UrlEncoding.percentEncode(name, 0, 0,
                                    " !\"#$&'(),/:;<=>?@[]\\^`{|}~", false, false, true, false, 219));

                            urlBuilder.queryParts.add(value != null
                                    ? UrlEncoding.percentEncode(value, 0, 0,
                                    " !\"#$&'(),/:;<=>?@[]\\^`{|}~", false, false, true, false, 219)
                                    : null);
                        }

                        String url = urlBuilder.build().url;
                        RequestBuilder requestBuilder = new RequestBuilder();
                        requestBuilder.url(url);

                        if (authorized) {
                            Objects.requireNonNull(accessToken);
                            requestBuilder.header("Authorization", accessToken.authorizationHeader());
                        }

                        request = requestBuilder.build();
                    }
                }

                JSONObject response = null;

                if (request != null) {
                    try {
                        WebClient httpClient = webApiClient.httpClient;
                        Objects.requireNonNull(httpClient);

                        WebResponse webResponse = new WebCall(httpClient, request, false).execute();
                        WebResponseBody body = webResponse.body;

                        // A missing body leaves response null, so the method returns null, not an
                        // empty list.
                        if (body != null) {
                            String text = body.string();
                            webResponse.close();
                            response = new JSONObject(text);
                        }
                    } catch (IOException e) {
                        Logger.error("[WebApi.request] Unable to contact endpoint");
                        FirebaseCrashlytics.getInstance().recordException(e);
                    } catch (JSONException e) {
                        Logger.error("[WebApi.request] Invalid JSON response");
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }

                if (response != null) {
                    Context context = webApiClient.context;
                    results = new ArrayList();

                    for (SearchResultType type : SearchResultType.values()) {
                        // The JSON section key is the type name in lower case plus "s"; for
                        // example, a constant TRACK would read the "tracks" section.
                        String section = type.name().toLowerCase(Locale.US).concat("s");

                        try {
                            JSONArray items = response.getJSONObject(section).getJSONArray("items");
                            int length = items.length();

                            for (int index = 0; index < length; index++) {
                                JSONObject item = items.getJSONObject(index);

                                // Tracks carry their images on the album.
                                JSONArray images;
                                if (section.equals("tracks")) {
                                    images = item.getJSONObject("album").getJSONArray("images");
                                } else {
                                    images = item.getJSONArray("images");
                                }

                                String name = item.getString("name");
                                String imageUrl = SearchResultsParser.selectImageUrl(context, images);
                                String uri = item.getString("uri");
                                String itemJson = item.toString();

                                results.add(new SearchResult(name, type, imageUrl, uri, itemJson));
                            }
                        } catch (JSONException e) {
                            Logger.error("Error while parsing %s: %s", section, response);
                        }
                    }
                }
            }

            return results;
        }

        /**
         * Returns null when the player has no media session, and throws before initialize.
         */
        @Override
        public final MediaSessionCompat.Token getMediaSessionToken() {

            PlayerStateManager playerStateManager = SpotifyTVService.this.playerStateManager;
            Objects.requireNonNull(playerStateManager);

            MediaSessionCompat session = playerStateManager.mediaSession;
            return (session != null) ? session.getSessionToken() : null;
        }
    }

    public static final int DEFAULT_FLAGS;

    static { DEFAULT_FLAGS = 0; }
}
