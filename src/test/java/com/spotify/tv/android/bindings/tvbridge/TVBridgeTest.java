/*
 * Exercises TVBridge: the ids from its MessageIdGenerator, and the path of requests and replies
 * once createBridge has started the engine. Recorder implements the bridge callbacks and logs
 * every event, web dispatch and playback event, so the test can tell what the bridge passed on
 * from what it kept. Order matters: calls before createBridge get no reply, the engine starts on
 * the first call after it, and releaseBridge ends the run.
 */
package com.spotify.tv.android.bindings.tvbridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The bridge against the engine stand-in loaded from the build. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TVBridgeTest {
    /** Records what the bridge passes on. */
    static final class Recorder implements TVBridgeApi.Callbacks {
        /**
         * Entries read "namespace json" for events and "dispatch name" for web dispatches.
         */
        final List<String> events = new ArrayList<>();
        /**
         * Each playback event is kept as {event, volume, isVolumeRemote}.
         */
        final List<int[]> playbackEvents = new ArrayList<>();

        @Override
        public void onEvent(String json, String namespace) {
            events.add(namespace + " " + json);
        }

        @Override
        public void onPlaybackEvent(int event, int volume, int isVolumeRemote) {
            playbackEvents.add(new int[]{event, volume, isVolumeRemote});
        }

        @Override
        public void dispatchWebEvent(String eventName) {
            events.add("dispatch " + eventName);
        }
    }

    @Test
    public void messageIdsCountUpAndWrapToZero() throws Exception {
        // The counter is private, so it is set by reflection to reach the wrap case without
        // billions of calls.
        Field field = TVBridge.MessageIdGenerator.class.getDeclaredField("counter");
        field.setAccessible(true);
        AtomicInteger counter = (AtomicInteger) field.get(TVBridge.MessageIdGenerator.INSTANCE);
        // newId returns the counter after incrementing it: set to 41, the next id is 42.
        counter.set(41);
        assertEquals(42, TVBridge.MessageIdGenerator.INSTANCE.newId());
        // From Integer.MAX_VALUE the next id is 0 rather than a negative number, and counting goes
        // on from there with 1.
        counter.set(Integer.MAX_VALUE);
        assertEquals(0, TVBridge.MessageIdGenerator.INSTANCE.newId());
        assertEquals(1, TVBridge.MessageIdGenerator.INSTANCE.newId());
    }

    @Test
    public void repliesReachTheirRequestOnceAndEventsPassOn() throws Exception {
        TVBridge bridge = new TVBridge();
        Recorder recorder = new Recorder();
        // Before createBridge nothing reaches the engine.
        List<String> results = new ArrayList<>();
        // With no engine the callback is never called, so results stays empty.
        bridge.getMetadata((json, error, message) -> results.add(error + " " + message));
        assertTrue(results.isEmpty());

        // The config's volume of 1000 is what the engine later reports as its starting volume.
        bridge.createBridge(recorder, "{\"volume\":1000}");
        assertTrue(recorder.playbackEvents.isEmpty());
        bridge.getMetadata((json, error, message) -> results.add(error + " " + message));
        // Before anything is played, the metadata request is answered with error 4 and "Nothing
        // loaded".
        assertEquals(List.of("4 Nothing loaded"), results);
        assertTrue(recorder.events.isEmpty());
        // The engine started with the first call and reported its starting volume, once, as a
        // local change.
        assertEquals(1, recorder.playbackEvents.size());
        assertArrayEquals(new int[]{3, 1000, 0}, recorder.playbackEvents.get(0));

        // The album is played from track index 2 at position 5000, which the metadata below
        // echoes.
        bridge.playUri("spotify:album:xyz", 2, null, null, null, false, 5000);
        // Active, then the track's metadata changed; playback started.
        assertEquals(List.of("android {\"eventId\":3}", "android {\"eventId\":0}"), recorder.events);
        assertEquals(2, recorder.playbackEvents.size());
        assertEquals(0, recorder.playbackEvents.get(1)[0]);

        results.clear();
        // This callback keeps only the json, so results.get(0) is the metadata object.
        bridge.getMetadata((json, error, message) -> results.add(json));
        JSONObject metadata = new JSONObject(results.get(0));
        assertEquals("spotify:album:xyz", metadata.getString("context_uri"));
        assertEquals(2, metadata.getInt("track_index"));
        assertEquals(5000, metadata.getLong("position"));
        // The reply was consumed, not passed on.
        assertEquals(2, recorder.events.size());

        // Web messages go straight through; their replies go to the callbacks with the web id.
        assertEquals(0, bridge.executeJsonAsync("{\"ns\":\"web\",\"msgId\":77,\"func\":2,\"args\":[]}"));
        String last = recorder.events.get(recorder.events.size() - 1);
        // The entry reads "web " followed by the reply, so substring(4) skips the namespace and
        // the space.
        assertEquals("web", last.substring(0, 3));
        assertEquals(77, new JSONObject(last.substring(4)).getInt("msgId"));

        // The engine is released so it does not outlive the test.
        bridge.releaseBridge();
    }
}
