/*
 * Receives callbacks from the native bridge, moves them onto one dedicated handler thread, and
 * turns them into player, session, volume and web-app updates. Events in the "android" namespace
 * are decoded by id: metadata-change events make the router call getMetadata, login and logout
 * events update the session and playback state, and token and credential events are parsed from
 * their "eventArgs" object. Events in any other namespace are forwarded unchanged to the web-app
 * callbacks, which setWebApp must install first; until then they are dropped. Metadata and
 * playback-event updates to playerState are made while holding the lock on that object.
 */
package com.spotify.tv.android.bindings.tvbridge;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.PowerManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.spotify.tv.android.audio.PlayerStateManager;
import com.spotify.tv.android.audio.VolumeManager;
import com.spotify.tv.android.bindings.js.JSBridgeApi;
import com.spotify.tv.android.service.SpotifyTVService;
import com.spotify.tv.android.session.SessionManager;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccessToken;
import unnamed.AccessTokenExpirationListener;
import unnamed.AmbientMode;
import unnamed.CallbackTask;
import unnamed.IntentFactory;
import unnamed.InputId;
import unnamed.Logger;
import unnamed.MathUtils;
import unnamed.MediaItem;
import unnamed.MetadataCallbackAdapter;
import unnamed.Preconditions;
import unnamed.StringUtils;

/**
 * Custom implementation of the event callbacks
 */
public final class TVBridgeCallbacksRouter implements TVBridgeApi.Callbacks {
    /**
     * Used in both directions: for decoding event ids and also for calls back into the bridge
     * (getMetadata, requestAccessToken).
     */
    private final TVBridgeApi bridge;
    private final SessionManager sessionManager;
    private final PlayerStateManager playerStateManager;
    private final SpotifyTVService service;
    private final VolumeManager volumeManager;

    /**
     * Work is posted here so each bridge callback returns at once, and a single Looper runs the
     * posted tasks one at a time in the order they were posted.
     */
    private final Handler bridgeCallbacksHandler;
    /**
     * Holds the most recent valid token. It stays null until the first valid ON_ACCESS_TOKEN
     * event, so sessionManager.onAccessToken can receive null.
     */
    private AccessToken accessToken;
    /**
     * Stays true only until the first VOLUME playback event has been consumed; that first event is
     * then swallowed.
     */
    private boolean firstVolumeEvent;

    /**
     * While this is null, web-namespace events and dispatchWebEvent calls are silently discarded.
     */
    private JSBridgeApi.Callbacks webApp;

    public TVBridgeCallbacksRouter(TVBridgeApi bridge, SessionManager sessionManager,
                                   PlayerStateManager playerStateManager, SpotifyTVService service,
                                   VolumeManager volumeManager) {
        Preconditions.checkNotNullParameter(bridge, "bridge");
        Preconditions.checkNotNullParameter(sessionManager, "sessionManager");
        Preconditions.checkNotNullParameter(playerStateManager, "playerStateManager");
        Preconditions.checkNotNullParameter(service, "service");
        Preconditions.checkNotNullParameter(volumeManager, "volumeManager");

        this.bridge = bridge;
        this.sessionManager = sessionManager;
        this.playerStateManager = playerStateManager;
        this.service = service;
        this.volumeManager = volumeManager;


        // The thread is started here, and nothing in this class ever stops it.
        HandlerThread handlerThread = new HandlerThread("BridgeCallbacksThread");
        handlerThread.start();
        bridgeCallbacksHandler = new Handler(handlerThread.getLooper());

        firstVolumeEvent = true;
    }

    /**
     * Entry point for the metadata callback.
     */
    public static Unit runMetadataUpdate(TVBridgeCallbacksRouter router, String metadata, int error,
                                         String errorMessage) {
        // Returns Unit.INSTANCE on every path, so callers always get a non-null result.
        return processMetadata(router, metadata, error, errorMessage);
    }

    /**
     * Entry point for events posted to the callbacks thread.
     */
    public static void runEvent(String json, String namespace, TVBridgeCallbacksRouter router) {
        processEvent(json, namespace, router);
    }

    private static final void processEvent(String json, String namespace, TVBridgeCallbacksRouter router) {
        // A match is reported to Crashlytics as a non-fatal exception, but the event is still
        // routed below.
        if (StringUtils.contains("**ERROR**", json)) {
            FirebaseCrashlytics.getInstance()
                    .recordException(new RuntimeException("Failed to serialize JSON: ".concat(json)));
        }
        // Only the exact namespace "android" gets native handling; every other value, including an
        // unknown one, goes to the web app.
        if ("android".equals(namespace)) {
            router.handleAndroidEvent(json);
        } else {
            router.handleWebAppEvent(json);
        }
    }

    /**
     * Applies metadata JSON to the shared player state while holding its lock. Every path returns
     * Unit, and nothing happens while playerStateManager is disabled.
     */
    private static final Unit processMetadata(TVBridgeCallbacksRouter router, String metadata, int error,
                                              String errorMessage) {
        PlayerStateManager playerStateManager = router.playerStateManager;
        if (playerStateManager.started) {
            synchronized (playerStateManager.playerState) {
                try {
                    // A non-zero error code returns before any parsing, so the previously stored
                    // state is left as it was.
                    if (error != 0) {
                        Logger.warn("[PlayerStateManager.updatePlayerMetadata] Ignoring metadata update due to error: "
                                + errorMessage);
                        return Unit.INSTANCE;
                    }
                    if (metadata == null) {
                        Logger.warn("[PlayerStateManager.updatePlayerMetadata] Ignoring null metadata");
                        return Unit.INSTANCE;
                    }
                    JSONObject object = new JSONObject(metadata);
                    // Metadata without a playback_id is skipped silently and leaves the stored
                    // state unchanged.
                    if (!object.has("playback_id")) {
                        return Unit.INSTANCE;
                    }
                    String playbackId = object.getString("playback_id");
                    // The comparison runs before playbackId is overwritten at 359. Example: stored
                    // "a", incoming "b" with ambient mode active logs one analytics event; a
                    // second update carrying "b" logs none.
                    if (!Preconditions.areEqual(playerStateManager.playerState.playbackId, playbackId)) {
                        if (AmbientMode.isActive(playerStateManager.appContext)) {
                            Context context = playerStateManager.appContext;
                            Bundle bundle = new Bundle();
                            bundle.putString("PlaybackId", playbackId);
                            FirebaseAnalytics.getInstance(context).logEvent("FireTvAmbientModePlayback", bundle);
                        }
                    }
                    // Each getX throws JSONException when its key is missing. Because fields are
                    // assigned one after another, a missing "album", say, leaves duration,
                    // position and track already updated, later fields stale, and the two refresh
                    // calls skipped.
                    MediaItem state = playerStateManager.playerState;
                    state.playbackId = playbackId;
                    state.duration = object.getLong("duration_ms");
                    playerStateManager.playerState.position = object.getLong("position");
                    playerStateManager.playerState.isAdPlaying = object.getBoolean("is_ad_playing");
                    playerStateManager.playerState.isShuffled = object.getBoolean("is_shuffled");
                    playerStateManager.playerState.repeatMode = object.getInt("is_repeated");
                    // Read but not stored
                    object.getBoolean("is_available_to_play");
                    object.getBoolean("can_skip_prev");
                    object.getBoolean("can_skip_next");
                    playerStateManager.playerState.trackName = object.getString("track");
                    playerStateManager.playerState.contextUri = object.getString("context_uri");
                    playerStateManager.playerState.trackUri = object.getString("track_uri");
                    // Like the reads above that are never stored, this read still makes the key
                    // required: if it is missing, the rest of the update is aborted.
                    object.getString("track_uid");
                    playerStateManager.playerState.trackIndex = object.getLong("track_index");
                    playerStateManager.playerState.album = object.getString("album");
                    playerStateManager.playerState.artist = object.getString("artist");
                    playerStateManager.playerState.albumCoverUrl = object.getString("album_cover_url");
                    playerStateManager.playerState.isVideo = object.getBoolean("video");
                    playerStateManager.updatePlayerMetadata();
                    playerStateManager.refreshPlaybackState();
                } catch (JSONException e) {
                    // Only the exception is reported; the raw metadata string goes to the log.
                    FirebaseCrashlytics.getInstance().recordException(e);
                    Logger.error("[PlayerStateManager.updatePlayerMetadata] JSON metadata parsing failed: %s", metadata);
                }
            }
            // This is reached only after a full parse or a JSONException, because the early
            // returns above leave the method. It reads the flags without holding the lock.
            MediaItem current = playerStateManager.playerState;
            if (!current.isVideo && current.showPlayerRequested) {
                playerStateManager.showPlayer();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Does nothing before the first token has been stored.
     */
    private final void invalidateAccessToken() {
        if (accessToken != null) {
            accessToken.invalidate();
        }
    }

    private final void handleRememberMeBlob(String eventJson) {
        try {
            // Expects {"eventArgs":{"canonical_username":...,"credentials":...}}. If either key is
            // missing, nothing is saved.
            JSONObject eventArgs = new JSONObject(eventJson).getJSONObject("eventArgs");
            sessionManager.saveCredentials(
                    eventArgs.getString("canonical_username"),
                    eventArgs.getString("credentials"));
        } catch (JSONException e) {
            Preconditions.checkNotNullParameter(
                    "[handleRememberMeBlob] Received invalid remember me blob: " + eventJson, "message");
        }
    }

    /**
     * When the held token expires, this asks the bridge for a replacement through
     * requestAccessToken.
     */
    private final AccessTokenExpirationListener mAccessTokenExpirationListener =
            new AccessTokenExpirationListener() {
                @Override
                public void onAccessTokenExpired() {
                    bridge.requestAccessToken();
                }
            };

    private final void handleAccessToken(String eventJson) {
        try {
            final JSONObject eventArgs = new JSONObject(eventJson).getJSONObject("eventArgs");
            // Reads eventArgs.accessToken, eventArgs.expiresIn as an int, and eventArgs.tokenType;
            // if any is missing, control jumps to the catch block.
            AccessToken token = new AccessToken(
                    eventArgs.getString("accessToken"),
                    eventArgs.getInt("expiresIn"),
                    eventArgs.getString("tokenType"));
            Preconditions.checkNotNullParameter(
                    "[handleAccessToken] Received new Access Token. isValid: " + token.valid, "message");
            // An invalid token neither replaces nor invalidates the held one. The old token is
            // invalidated only when a valid one takes its place.
            if (token.valid) {
                invalidateAccessToken();
                accessToken = token;
                token.expirationListener = mAccessTokenExpirationListener;
                if (!token.valid) {
                    AccessTokenExpirationListener listener = token.expirationListener;
                    if (listener != null) {
                        listener.onAccessTokenExpired();
                    }
                }
            }
            // This runs for valid and invalid tokens alike, handing over whichever token is now
            // held, which may be null.
            sessionManager.onAccessToken(accessToken);
        } catch (JSONException e) {
            Logger.error("[handleAccessToken] Received invalid access token");
        }
    }

    private final void handleAndroidEvent(String eventJson) {
        // Events without a decodable id, and ids matching none of the branches below, are ignored.
        Integer id = bridge.getEventId(eventJson);
        if (id != null) {
            int eventId = id;

            if (eventId == TVBridge.EventId.METADATA_CHANGE) {
                // The event does not carry the metadata; it is fetched asynchronously and the
                // result arrives through the adapter.
                this.bridge.getMetadata(new MetadataCallbackAdapter(1, this));
            } else if (TVBridge.EventId.ON_ACTIVE == eventId) {
                // The service's foreground flag is sampled at the moment the event arrives.
                playerStateManager.setActivePlayer(true, service.inForeground);
            } else if (TVBridge.EventId.ON_INACTIVE == eventId) {
                playerStateManager.setActivePlayer(false, service.inForeground);
            } else if (TVBridge.EventId.ON_LOGGED_IN == eventId) {
                // The order matters: isLoggedIn is set and the playback state refreshed before the
                // pending task runs. The task is cleared only after run returns, so it runs once
                // per login.
                bridge.requestAccessToken();
                playerStateManager.playerState.isLoggedIn = true;
                playerStateManager.refreshPlaybackState();
                CallbackTask pendingTask = playerStateManager.pendingTask;
                if (pendingTask != null) {
                    pendingTask.run();
                    playerStateManager.pendingTask = null;
                }
                sessionManager.onLoggedIn();
            } else if (TVBridge.EventId.ON_LOGGED_OUT == eventId) {
                MediaItem state = playerStateManager.playerState;
                // The refresh happens only on a real change from logged in to logged out, but
                // sessionManager is notified on every logout event.
                if (state.isLoggedIn) {
                    state.isLoggedIn = false;
                    playerStateManager.refreshPlaybackState();
                }
                state.isLoggedIn = false;
                sessionManager.onLoggedOut();
            } else if (TVBridge.EventId.ON_ACCESS_TOKEN == eventId) {
                handleAccessToken(eventJson);
            } else if (TVBridge.EventId.ON_REMEMBER_ME_BLOB == eventId) {
                handleRememberMeBlob(eventJson);
            }
        }
    }

    private final void handleWebAppEvent(String eventJson) {
        // The field is read once into a local, so a concurrent setWebApp call cannot change it
        // between the null check and the call.
        final JSBridgeApi.Callbacks web = webApp;
        if (web != null) {
            web.onEvent(eventJson);
        }
    }

    @Override
    public void dispatchWebEvent(String eventId) {
        final JSBridgeApi.Callbacks web = webApp;
        Preconditions.checkNotNullParameter(eventId, "eventId");
        if (web == null) {
            return;
        }

        // Wraps the name in a one-field JSON object. Example: "seek" becomes {"eventId":"seek"}.
        web.onEvent(String.format("{\"eventId\":\"%s\"}", new Object[]{eventId}));
    }

    @Override
    public void onEvent(String json, String namespace) {
        Preconditions.checkNotNullParameter(json, "json");
        Preconditions.checkNotNullParameter(namespace, "namespace");
        // The arguments are checked on the caller's thread; the routing itself happens later, on
        // the callbacks thread.
        this.bridgeCallbacksHandler.post(new CallbackTask(json, namespace, this));
    }


    /**
     * Callback for Platform side playback events.
     */
    @Override
    public void onPlaybackEvent(int event, final int volume, final int isVolumeRemote) {
        // PLAY marks playback as playing and raises the player, PAUSE marks it stopped, and
        // other events leave the playing flag alone. State updates need the manager enabled; the
        // logging and volume handling below do not.
        this.bridgeCallbacksHandler.post(new Runnable() {
            public void run() {
                PlayerStateManager stateManager = playerStateManager;
                if (stateManager.started) {
                    // This is the same lock processMetadata holds, so flag changes and metadata
                    // updates never interleave.
                    synchronized (stateManager.playerState) {
                        if (event != TVBridge.PlaybackEvent.PLAY) {
                            if (event == TVBridge.PlaybackEvent.PAUSE) {
                                stateManager.playerState.isPlaying = false;
                            }
                        } else {
                            stateManager.playerState.isPlaying = true;
                            // Playback that starts on this device, the active one, takes the audio
                            // focus.
                            if (stateManager.playerState.isActive) {
                                stateManager.requestAudioFocus();
                            }
                            stateManager.showPlayer();
                            Context context = stateManager.appContext;
                            PowerManager powerManager = (PowerManager) context.getSystemService("power");
                            if (powerManager != null && !powerManager.isInteractive()) {
                                // Wake the screen up to bring the app to the front
                                PowerManager.WakeLock lock = powerManager.newWakeLock(
                                        PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "PlayerStateManager");
                                // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is
                                // acquired. The lock is held only long enough to launch the
                                // activity.
                                lock.acquire();
                                context.startActivity(IntentFactory.createIntent(context, InputId.WAKE_ON_CONNECT));
                                lock.release();
                            }
                        }
                    }
                }
                Preconditions.checkNotNullParameter("[SpotifyTVService] handlePlaybackEvent: " + event, "message");
                // Playback events other than PLAY, PAUSE and VOLUME are not logged.
                switch (event) {
                    case TVBridge.PlaybackEvent.PLAY: {
                        playerStateManager.logPlaybackEvent(TVBridge.PlaybackEvent.PLAY);
                        break;
                    }
                    case TVBridge.PlaybackEvent.PAUSE: {
                        playerStateManager.logPlaybackEvent(TVBridge.PlaybackEvent.PAUSE);
                        break;
                    }
                    case TVBridge.PlaybackEvent.VOLUME: {

                        // Any positive value counts as remote; zero or a negative value counts as
                        // local.
                        final boolean isRemote = isVolumeRemote > 0;
                        // The first volume event after construction is neither applied nor logged
                        // as a volume event.
                        if (firstVolumeEvent) {
                            Preconditions.checkNotNullParameter("[onPlaybackEvent] Received first volume event Volume ("
                                    + volume + ") Remote (" + isRemote + "). Ignoring", "message");

                            firstVolumeEvent = false;
                        } else {
                            Logger.info("[onPlaybackEvent] Volume event Volume (" + volume + ") Remote (" + isRemote + ").");
                            VolumeManager manager = volumeManager;
                            // When the manager is not started, no volume is applied, but the event
                            // is still logged at 589.
                            if (manager.started) {
                                if (isRemote) {
                                    // Scales the incoming 0..65535 value to the stream range.
                                    // Example: 32768 with maxVolume 15 gives 32768*15/65535 ≈ 7.5,
                                    // which rounds to 8.
                                    int requested = MathUtils.roundToInt(volume * manager.maxVolume / 65535.0);
                                    Logger.debug("Volume change requested: " + requested + " / " + (int) manager.maxVolume);
                                    // currentVolume is updated only after setStreamVolume
                                    // succeeds, so after a failure the next event tries again.
                                    if (requested != manager.currentVolume) {
                                        try {
                                            manager.getAudioManager().setStreamVolume(AudioManager.STREAM_MUSIC, requested, AudioManager.FLAG_SHOW_UI);
                                            manager.currentVolume = requested;
                                            Logger.debug("Volume set to: " + requested + " / " + (int) manager.maxVolume);
                                        } catch (Exception e) {
                                            Logger.error("Failed to set volume %s", e.toString());
                                        }
                                    } else {
                                        Logger.debug("Volume is already set to " + requested + " / "
                                                + (int) manager.maxVolume + ". Skipping.");
                                    }
                                } else {
                                    // A local change is left as it is and is not overridden by the
                                    // bridge value.
                                    Logger.debug("Skipping volume callback (volume has been modified locally).");
                                }
                            }
                            playerStateManager.logPlaybackEvent(TVBridge.PlaybackEvent.VOLUME);
                        }
                    }
                }
            }
        });
    }

    /**
     * Sets the web app callbacks that receive the forwarded events
     * @param webApp
     */
    public final void setWebApp(JSBridgeApi.Callbacks webApp) {
        // May be replaced or cleared at any time; readers take a single snapshot of the field.
        this.webApp = webApp;
    }
}
