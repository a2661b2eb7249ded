/*
 * Exercises TVBridgeCallbacksRouter end to end with a real TVBridge engine and real
 * SessionManager, VolumeManager and PlayerStateManager. Local volume changes go to
 * bridge.setVolume, and the router receives every engine callback and passes it on to the managers
 * and to a web-app sink captured in the web list. setUp builds and starts everything before
 * createBridge, so no early engine event finds a manager unready. Tests trigger engine actions or
 * media-session transport calls, run settle so work posted across loopers finishes, then compare
 * the engine's metadata with what a MediaControllerCompat sees.
 */
package com.spotify.tv.android.bindings.tvbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.session.MediaSession;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.selravan.standin.AccessTokens;
import com.spotify.tv.android.audio.PlayerStateManager;
import com.spotify.tv.android.audio.VolumeManager;
import com.spotify.tv.android.service.SpotifyTVService;
import com.spotify.tv.android.session.SessionManager;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import tvengine.Engine;
import unnamed.AccessToken;
import unnamed.AudioFocusState;
import unnamed.InputId;
import unnamed.PlayerMediaSessionCallback;

/**
 * The engine stand-in loaded from the build driving the router, the session, volume and player
 * managers, joined as the service joins them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TVBridgeCallbacksRouterTest {
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * Each message the router sends to the web app, in order; the last entry is the reply to the
     * latest request.
     */
    private final List<String> web = new ArrayList<>();
    private TVBridge bridge;
    private SessionManager session;
    private PlayerStateManager player;
    private VolumeManager volume;
    private TVBridgeCallbacksRouter router;
    private PlayerMediaSessionCallback transport;

    @Before
    public void setUp() {
        bridge = new TVBridge();
        session = new SessionManager(context);
        // Local volume changes are handed straight to the engine through setVolume.
        volume = new VolumeManager(context, new Handler(Looper.getMainLooper()), bridge::setVolume);
        player = new PlayerStateManager(context, bridge, session);
        // A bare SpotifyTVService instance, never run through Robolectric's service lifecycle, is
        // all the router gets here.
        router = new TVBridgeCallbacksRouter(bridge, session, player, new SpotifyTVService(), volume);
        session.start();
        volume.start();
        player.start();
        // The engine is created last so its first events reach managers that are already started;
        // its start JSON sets volume 0.
        bridge.createBridge(router, "{\"volume\":0}");
        router.setWebApp(web::add);
        transport = new PlayerMediaSessionCallback(player);
        // Drains what engine creation posted, so each test begins with idle loopers.
        settle();
    }

    @After
    public void tearDown() {
        // Stops in the reverse order of setUp, releasing the engine last.
        player.stop();
        volume.stop();
        bridge.releaseBridge();
    }

    /** Runs what the engine's events queued on every looper, the router's thread included. */
    private static void settle() {
        // Several passes, because running one looper can post work to another already visited in
        // the same pass.
        for (int i = 0; i < 4; i++) {
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                // Loopers that were quit are left out.
                if (looper == Looper.getMainLooper() || looper.getThread().isAlive()) {
                    shadowOf(looper).idle();
                }
            }
        }
    }

    private JSONObject engineMetadata() throws Exception {
        String[] result = new String[1];
        // Read straight after the call, so this relies on getMetadata calling back before it
        // returns.
        bridge.getMetadata((json, error, message) -> result[0] = json);
        return new JSONObject(result[0]);
    }

    private MediaControllerCompat controller() {
        // A controller built from the session token sees what another app sees: metadata, playback
        // state, repeat and shuffle modes.
        return new MediaControllerCompat(context, player.mediaSession.getSessionToken());
    }

    private void logIn() {
        bridge.login("alice", "c2VjcmV0");
        settle();
    }

    @Test
    public void loginStoresTheCredentialsAndHandsOutTheTokenLogoutRemovesThem() {
        logIn();
        // Login stores both username and blob unchanged, gives the session a valid token, and
        // marks both player and session as logged in.
        assertEquals("alice", session.loadCredentials().username);
        assertEquals("c2VjcmV0", session.loadCredentials().blob);
        AccessToken token = session.accessToken;
        assertNotNull(token);
        assertTrue(token.valid);
        // The first token for alice, by the rule the web API stand-in checks tokens by.
        assertEquals("Bearer " + AccessTokens.issue("alice", 1), token.authorizationHeader());
        assertTrue(player.playerState.isLoggedIn);
        assertTrue(session.loggedIn);

        // The web app logs out; its reply comes back to it with its id.
        bridge.executeJsonAsync("{\"ns\":\"web\",\"msgId\":9,\"func\":10,\"args\":[]}");
        settle();
        // The token object handed out before logout is invalidated in place, so code still holding
        // it sees valid turn false.
        assertNull(session.loadCredentials());
        assertFalse(token.valid);
        assertFalse(player.playerState.isLoggedIn);
        assertFalse(session.loggedIn);
        assertTrue(web.get(web.size() - 1).contains("\"msgId\":9"));
    }

    @Test
    public void nowPlayingReachesTheMediaSessionWithArtworkRepeatAndShuffle() throws Exception {
        // A 640 x 480 image, served as PNG, gives the artwork a 4:3 shape to check the scaling
        // against.
        BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        // Loopback server on a free port that serves the same PNG for any path under /cover/.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/cover/", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(png.toByteArray());
            }
        });
        server.start();
        try {
            // Set before playback, so the cover URLs the engine reports for the track point at
            // this server.
            Engine.coverBaseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/cover/";
            logIn();
            bridge.playUri("spotify:album:abc", 1, null, null, null, false, 0);
            settle();
            MediaControllerCompat controller = controller();
            // The cover arrives over HTTP outside the loopers settle drives, so the test polls for
            // up to 10 seconds, sleeping and settling between checks, until metadata with a bitmap
            // appears.
            long end = System.currentTimeMillis() + 10000;
            while (controller.getMetadata() == null
                    || controller.getMetadata().metadata.getBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART) == null) {
                assertTrue("artwork loaded", System.currentTimeMillis() < end);
                Thread.sleep(20);
                settle();
            }
            JSONObject told = engineMetadata();
            MediaMetadataCompat shown = controller.getMetadata();
            // Title, artist, album, duration and art URI must each match the engine's own metadata
            // field.
            assertEquals(told.getString("track"), shown.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
            assertEquals(told.getString("artist"), shown.getString(MediaMetadataCompat.METADATA_KEY_ARTIST));
            assertEquals(told.getString("album"), shown.getString(MediaMetadataCompat.METADATA_KEY_ALBUM));
            assertEquals(told.getLong("duration_ms"), shown.getLong(MediaMetadataCompat.METADATA_KEY_DURATION));
            assertEquals(told.getString("album_cover_url"), shown.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI));
            int max = context.getResources().getDimensionPixelSize(com.selravan.tv.R.dimen.config_mediaMetadataBitmapMaxSize);
            Bitmap art = shown.metadata.getBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART);
            // The cover is scaled to the configured maximum bitmap size: width becomes max and
            // height max * 3 / 4, keeping 4:3; a max of 320 would give 320 x 240.
            assertEquals(max, art.getWidth());
            assertEquals(max * 3 / 4, art.getHeight());
            assertEquals(PlaybackStateCompat.STATE_PLAYING, controller.getPlaybackState().getState());
            // Playback started through playUri begins with repeat and shuffle both off.
            assertEquals(PlaybackStateCompat.REPEAT_MODE_NONE, controller.getRepeatMode());
            assertEquals(PlaybackStateCompat.SHUFFLE_MODE_NONE, controller.getShuffleMode());

            // Repeat and shuffle go to the engine and come back from it to the session.
            transport.onSetRepeatMode(PlaybackStateCompat.REPEAT_MODE_ONE);
            settle();
            // The engine counts repeat-one as 2 and repeat-all as 1.
            assertEquals(2, engineMetadata().getInt("is_repeated"));
            assertEquals(PlaybackStateCompat.REPEAT_MODE_ONE, controller.getRepeatMode());
            // Both changes are made before a single settle, and each still comes back to the
            // session.
            transport.onSetRepeatMode(PlaybackStateCompat.REPEAT_MODE_ALL);
            transport.onSetShuffleMode(PlaybackStateCompat.SHUFFLE_MODE_ALL);
            settle();
            assertEquals(PlaybackStateCompat.REPEAT_MODE_ALL, controller.getRepeatMode());
            assertEquals(PlaybackStateCompat.SHUFFLE_MODE_ALL, controller.getShuffleMode());
            // Shuffle mode 2 leaves the session reporting SHUFFLE_MODE_NONE.
            transport.onSetShuffleMode(2 /* SHUFFLE_MODE_GROUP */);
            settle();
            assertEquals(PlaybackStateCompat.SHUFFLE_MODE_NONE, controller.getShuffleMode());

            // Pause goes through the transport; the session shows PAUSED once the engine's report
            // has been settled.
            transport.onPause();
            settle();
            assertEquals(PlaybackStateCompat.STATE_PAUSED, controller.getPlaybackState().getState());

            // A next track whose cover URL has no scheme gets no cover, not the last one's again.
            Engine.coverBaseUrl = "127.0.0.1/cover/";
            transport.onSkipToNext();
            settle();
            assertNull(player.playerState.artworkUrl);
        } finally {
            // Stops the cover server whatever the outcome.
            server.stop(0);
        }
    }

    @Test
    public void anotherAppsControllerSetsRepeatAndShuffleWithTheSupportLibrarysArguments() throws Exception {
        logIn();
        bridge.playUri("spotify:album:abc", 0, null, null, null, false, 0);
        settle();
        // What the system hands the framework session for another app's controller (Robolectric has
        // no session service to carry it).
        MediaSession.Callback other = ReflectionHelpers.getField(
                ReflectionHelpers.getField(player.mediaSession, "callback"), "framework");
        Bundle repeat = new Bundle();
        // The argument keys are the support library's own extra names, which the compat callback
        // reads from the bundle.
        repeat.putInt("android.support.v4.media.session.action.ARGUMENT_REPEAT_MODE", PlaybackStateCompat.REPEAT_MODE_ALL);
        other.onCustomAction(MediaSessionCompat.ACTION_SET_REPEAT_MODE, repeat);
        Bundle shuffle = new Bundle();
        shuffle.putInt("android.support.v4.media.session.action.ARGUMENT_SHUFFLE_MODE", PlaybackStateCompat.SHUFFLE_MODE_ALL);
        other.onCustomAction(MediaSessionCompat.ACTION_SET_SHUFFLE_MODE, shuffle);
        settle();
        // An is_repeated of 1 is repeat-all, and both modes reach the session's controller as well
        // as the engine.
        assertEquals(1, engineMetadata().getInt("is_repeated"));
        assertTrue(engineMetadata().getBoolean("is_shuffled"));
        assertEquals(PlaybackStateCompat.REPEAT_MODE_ALL, controller().getRepeatMode());
        assertEquals(PlaybackStateCompat.SHUFFLE_MODE_ALL, controller().getShuffleMode());
    }

    @Test
    public void transportControlsReachTheEngineAndRestrictedOnesAreRejected() throws Exception {
        logIn();
        // Starts the playlist at index 1, so skipping next moves to index 2.
        bridge.playUri("spotify:playlist:p1", 1, null, null, null, false, 0);
        settle();
        transport.onSkipToNext();
        // Skip and seek reach the engine within the call; no settle is needed before its metadata
        // is read.
        transport.onSeekTo(60000);
        assertEquals(2, engineMetadata().getInt("track_index"));
        assertEquals(60000, engineMetadata().getLong("position"));
        // Past the first seconds "previous" restarts the track, at its start it goes back.
        transport.onSkipToPrevious();
        assertEquals(2, engineMetadata().getInt("track_index"));
        assertEquals(0, engineMetadata().getLong("position"));
        transport.onSkipToPrevious();
        // A second previous, now at the start of track 2, goes back to track 1.
        assertEquals(1, engineMetadata().getInt("track_index"));
        transport.onFastForward();
        transport.onFastForward();
        transport.onRewind();
        // Fast-forward and rewind go through the batched relative seek, so the main looper runs
        // 500 ms before the position is read; the net of the three steps is asserted as 10000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(10000, engineMetadata().getLong("position"));
        transport.onStop();
        settle();
        // Stop leaves the player not playing; the play that follows starts it again.
        assertFalse(player.playerState.isPlaying);
        transport.onPlay();
        settle();
        assertTrue(player.playerState.isPlaying);

        // With isRestricted set, skip is refused: the track index stays at 1 and the session's
        // playback state carries an error message.
        player.playerState.isRestricted = true;
        transport.onSkipToNext();
        assertEquals(1, engineMetadata().getInt("track_index"));
        assertEquals("error 8", controller().getPlaybackState().playbackState.getErrorMessage());
        player.playerState.isRestricted = false;

        // A prepared URI is played by the next play.
        transport.onPrepareFromUri(Uri.parse("spotify:album:next"), null);
        // Preparing alone starts no activity; the following play starts one whose data is the
        // prepared URI.
        assertNull(shadowOf(context).getNextStartedActivity());
        transport.onPlay();
        Intent started = shadowOf(context).getNextStartedActivity();
        assertEquals(Uri.parse("spotify:album:next"), started.getData());
    }

    @Test
    public void activeAndInactiveEventsSetTheSessionAndBringTheAppForward() {
        // This app's process is listed as cached, so it does not count as in front when playback
        // starts.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = context.getApplicationInfo().processName;
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(process));
        logIn();
        bridge.playUri("spotify:album:abc", 0, null, null, null, false, 0);
        settle();
        assertTrue(player.mediaSession.isActive());
        assertEquals(PlaybackStateCompat.STATE_PLAYING, controller().getPlaybackState().getState());
        // Playback started on this device holds the audio focus.
        assertEquals(AudioFocusState.GAINED, player.playerState.audioFocus);
        // Becoming active from the background starts the activity with FOREGROUND_ON_CONNECT as
        // its start source.
        Intent started = shadowOf(context).getNextStartedActivity();
        assertEquals(InputId.FOREGROUND_ON_CONNECT, started.getSerializableExtra("ACTIVITY_START_SOURCE"));

        bridge.setDeviceInactive();
        settle();
        // Going inactive deactivates the media session and clears isActive.
        assertFalse(player.mediaSession.isActive());
        assertFalse(player.playerState.isActive);
        // The engine reported its player state after stopping, so the session no longer plays.
        assertEquals(PlaybackStateCompat.STATE_NONE, controller().getPlaybackState().getState());

        // Paused, then made inactive: the session leaves PAUSED too.
        bridge.play();
        bridge.pause();
        settle();
        assertEquals(PlaybackStateCompat.STATE_PAUSED, controller().getPlaybackState().getState());
        bridge.setDeviceInactive();
        settle();
        assertEquals(PlaybackStateCompat.STATE_NONE, controller().getPlaybackState().getState());
    }

    @Test
    public void remoteVolumeSetsTheStreamFromTheFirstChangeLocalVolumeReachesTheEngine() {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The engine's report of its starting volume, ahead of the first change, is the event the
        // router skips; the first remote change itself is applied.
        bridge.executeJsonAsync("{\"ns\":\"web\",\"msgId\":1,\"func\":18,\"args\":[65535]}");
        settle();
        // 65535, the top of the engine range, maps to the stream maximum.
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        bridge.executeJsonAsync("{\"ns\":\"web\",\"msgId\":2,\"func\":18,\"args\":[32768]}");
        settle();
        // A remote 32768 maps back as round(32768 * max / 65535); with a maximum of 15 that is
        // round(7.5001) = 8, and VolumeManager holds the same level afterwards.
        int expected = (int) Math.round(32768.0 * max / 65535);
        assertEquals(expected, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(expected, volume.currentVolume);

        // The log is cleared so only messages from the local change below are searched.
        ShadowLog.clear();
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        context.getContentResolver().notifyChange(Settings.System.getUriFor("volume_music"), null);
        settle();
        // Local level 3 goes to the engine scaled by the VolumeManagerTest rule, and the router
        // logs the engine's volume event with that value and Remote (false).
        int scaled = (int) Math.round(65535.0 * 3 / max);
        boolean reached = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            reached |= item.msg.equals("[onPlaybackEvent] Volume event Volume (" + scaled + ") Remote (false).");
        }
        assertTrue(reached);
        // The engine's report of that volume does not move the stream away from 3.
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void playFromUriStartsTheActivityOrPlaysAlexaCommandsInTheBackground() throws Exception {
        Bundle extras = new Bundle();
        // START_PLAYBACK false is copied unchanged to the started activity, whose start source is
        // DEEP_LINK.
        extras.putBoolean("android.intent.extra.START_PLAYBACK", false);
        PlayerStateManager.handlePlayUri(player, Uri.parse("spotify:album:abc"), extras);
        Intent started = shadowOf(context).getNextStartedActivity();
        assertEquals(Uri.parse("spotify:album:abc"), started.getData());
        assertEquals(InputId.DEEP_LINK, started.getSerializableExtra("ACTIVITY_START_SOURCE"));
        assertFalse(started.getBooleanExtra("android.intent.extra.START_PLAYBACK", true));

        Bundle voice = new Bundle();
        // A user_query extra makes it a voice query: the activity gets VOICE_QUERY as source, the
        // query text and an en-US language extra.
        voice.putCharSequence("android.intent.extra.user_query", "jazz");
        PlayerStateManager.handlePlayUri(player, Uri.parse("spotify:search"), voice);
        started = shadowOf(context).getNextStartedActivity();
        assertEquals(InputId.VOICE_QUERY, started.getSerializableExtra("ACTIVITY_START_SOURCE"));
        assertEquals("jazz", started.getStringExtra("android.intent.extra.user_query"));
        assertEquals("en-US", started.getStringExtra("android.intent.extra.user_query_language"));

        // Logged out, an alexa: command in the background still goes to the foreground.
        Uri alexa = Uri.parse("alexa://play/spotify:album:abc?index=2&offsetInMilliseconds=4000&navigation=NONE");
        PlayerStateManager.handlePlayUri(player, alexa, null);
        started = shadowOf(context).getNextStartedActivity();
        assertTrue(started.getBooleanExtra("android.intent.extra.voice_query", false));

        logIn();
        // Once logged in, the same URI starts no activity; the engine plays its context, using
        // index and offsetInMilliseconds from the query as track index and position.
        PlayerStateManager.handlePlayUri(player, alexa, null);
        assertNull(shadowOf(context).getNextStartedActivity());
        JSONObject playing = engineMetadata();
        assertEquals("spotify:album:abc", playing.getString("context_uri"));
        assertEquals(2, playing.getInt("track_index"));
        assertEquals(4000, playing.getLong("position"));
    }
}
