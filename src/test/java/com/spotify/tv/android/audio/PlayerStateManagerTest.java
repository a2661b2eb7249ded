/*
 * Checks PlayerStateManager against a real TVBridge engine: the playback state it derives from the
 * shared playerState fields, how audio-focus changes pause, resume or give up the device, and how
 * relative seeks are batched. Each test gets a fresh bridge whose callbacks record engine events
 * and playback events, and a started manager. The main looper is idled after start so work posted
 * during setup has finished. Tests then drive the manager directly and read the engine's own
 * metadata to see what reached it.
 */
package com.spotify.tv.android.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.media.session.PlaybackStateCompat;

import com.spotify.tv.android.bindings.tvbridge.TVBridge;
import com.spotify.tv.android.bindings.tvbridge.TVBridgeApi;
import com.spotify.tv.android.session.SessionManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.AudioFocusState;
import unnamed.MediaItem;
import unnamed.PlayerMediaSessionCallback;

/** The player state rules, against the engine stand-in loaded from the build. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlayerStateManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JSON of each engine event in arrival order; tests clear it just before the step they check.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Event codes from onPlaybackEvent only; the volume arguments are dropped.
     */
    private final List<Integer> playbackEvents = new ArrayList<>();
    private TVBridge bridge;
    private PlayerStateManager manager;

    @Before
    public void setUp() {
        bridge = new TVBridge();
        bridge.createBridge(new TVBridgeApi.Callbacks() {
            @Override
            public void onEvent(String json, String namespace) {
                events.add(json);
            }

            @Override
            public void onPlaybackEvent(int event, int volume, int isVolumeRemote) {
                playbackEvents.add(event);
            }

            @Override
            public void dispatchWebEvent(String eventName) {
            }
        }, "{}");
        manager = new PlayerStateManager(context, bridge, new SessionManager(context));
        manager.start();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // Stopped before the bridge is released, the reverse of setUp.
        manager.stop();
        bridge.releaseBridge();
    }

    private JSONObject engineMetadata() throws Exception {
        String[] result = new String[1];
        // The result is read right after the call, so this helper needs getMetadata to have run
        // its callback before returning.
        bridge.getMetadata((json, error, message) -> result[0] = json);
        return new JSONObject(result[0]);
    }

    @Test
    public void playbackStateFollowsLoginActivityPlayingAndMetadata() {
        MediaItem state = manager.playerState;
        // Being logged in and active is not enough: the state stays NONE until the track fields
        // below are filled.
        assertEquals(PlaybackStateCompat.STATE_NONE, manager.buildPlaybackState().getState());
        state.isLoggedIn = true;
        state.isActive = true;
        assertEquals(PlaybackStateCompat.STATE_NONE, manager.buildPlaybackState().getState());
        state.duration = 1000;
        state.trackName = "Title";
        state.album = "Album";
        state.artist = "Artist";
        // With duration, title, album and artist all set, isPlaying alone chooses between PAUSED
        // and PLAYING.
        assertEquals(PlaybackStateCompat.STATE_PAUSED, manager.buildPlaybackState().getState());
        state.isPlaying = true;
        assertEquals(PlaybackStateCompat.STATE_PLAYING, manager.buildPlaybackState().getState());
        // Clearing either isActive or isLoggedIn drops the state back to NONE even with metadata
        // present.
        state.isActive = false;
        assertEquals(PlaybackStateCompat.STATE_NONE, manager.buildPlaybackState().getState());
        state.isActive = true;
        state.isLoggedIn = false;
        assertEquals(PlaybackStateCompat.STATE_NONE, manager.buildPlaybackState().getState());
    }

    @Test
    public void focusLossesPauseOrDeactivateAndAGainResumes() {
        // Gives the engine something playing, so focus handling has playback to pause and resume.
        bridge.playUri("spotify:album:abc", 0, null, null, null, false, 0);
        manager.playerState.isPlaying = true;
        manager.requestAudioFocus();
        assertEquals(AudioFocusState.GAINED, manager.playerState.audioFocus);

        playbackEvents.clear();
        // -2 is AudioManager's transient loss: focus becomes TRANSIENT and one playback event goes
        // to the engine; the gain of 1 that follows sends a second, giving [1, 0].
        manager.onAudioFocusChange(-2);
        assertEquals(AudioFocusState.TRANSIENT, manager.playerState.audioFocus);
        assertEquals(List.of(1), playbackEvents);
        manager.onAudioFocusChange(1);
        assertEquals(AudioFocusState.GAINED, manager.playerState.audioFocus);
        assertEquals(List.of(1, 0), playbackEvents);

        // Paused by the user during a transient loss: the gain does not resume.
        manager.onAudioFocusChange(-3);
        // The loss above is -3, AudioManager's transient loss that may duck; the pause here comes
        // through the media session callback, as a user's pause would.
        new PlayerMediaSessionCallback(manager).onPause();
        playbackEvents.clear();
        manager.onAudioFocusChange(1);
        assertTrue(playbackEvents.isEmpty());

        // A lasting loss gives the device up, unless video is kept in front.
        manager.keepFocusOnLoss = true;
        manager.playerState.isVideo = true;
        events.clear();
        // -1 is the lasting loss: focus still becomes LOSS, but with keepFocusOnLoss set and video
        // playing no eventId 4 event is sent.
        manager.onAudioFocusChange(-1);
        assertEquals(AudioFocusState.LOSS, manager.playerState.audioFocus);
        assertFalse(events.contains("{\"eventId\":4}"));
        manager.keepFocusOnLoss = false;
        // With the flag cleared the same loss sends that event and deactivates the media session.
        manager.onAudioFocusChange(-1);
        assertTrue(events.contains("{\"eventId\":4}"));
        assertFalse(manager.mediaSession.isActive());
    }

    @Test
    public void relativeSeeksWithinHalfASecondGoAsOne() throws Exception {
        // Starts at 30000 ms so the two forward offsets have a known base.
        bridge.playUri("spotify:album:abc", 0, null, null, null, false, 30000);
        events.clear();
        // The two offsets are summed in pendingOffset and applied together 500 ms later: at 499 ms
        // the engine still reports 30000, at 500 ms it reports 30000 + 10000 + 15000 = 55000, and
        // the pending sum is back to 0.
        manager.addPlaybackOffset(10000);
        manager.addPlaybackOffset(15000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertEquals(30000, engineMetadata().getLong("position"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(55000, engineMetadata().getLong("position"));
        // One seek, so one metadata change.
        assertEquals(List.of("{\"eventId\":0}"), events);
        assertEquals(0, manager.pendingOffset);

        // From 55000 an offset of -60000 would give -5000; the position asserted is 0, never
        // negative.
        manager.addPlaybackOffset(-60000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, engineMetadata().getLong("position"));
    }
}
