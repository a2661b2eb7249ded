/*
 * Drives SpotifyTVService through Robolectric the way the app, the system and the web app reach
 * it: start intents with the client action prefix, binder calls through SpotifyTVServiceApi and
 * JSBridge, broadcasts, media keys and volume changes. settle flushes the work the service hands
 * to background loopers after every step. Results are read from the service's managers, from the
 * shadow notification, alarm and started-service records, and from log lines under the Analytics
 * tag. Most tests begin with ACTION_PERFORM_INIT, which starts the session, player-state and
 * volume managers and creates the engine bridge.
 */
package com.spotify.tv.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;

import com.spotify.tv.android.bindings.js.JSBridge;
import com.spotify.tv.android.session.SessionManager;
import com.spotify.tv.android.util.BootReceiver;
import com.spotify.tv.android.util.RemoteControlReceiver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AudioFocusState;

/** The service as the app starts and binds it, with the engine stand-in loaded from the build. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SpotifyTVServiceTest {
    /**
     * Prefix that all of the service's client actions share; action appends a name such as
     * ACTION_PERFORM_INIT.
     */
    private static final String ACTION = "com.spotify.tv.android.service.action.client.";
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * Messages handed to the web app in the binder test, in arrival order, so the newest is always
     * the last entry.
     */
    private final List<String> web = new ArrayList<>();

    @Before
    public void setUp() {
        // Every test stores an android_id before the service is built.
        Settings.Secure.putString(context.getContentResolver(), "android_id", "abc123");
    }

    /**
     * Makes four passes over every looper, because work run on one looper can post more work to a
     * looper that was already idled in the same pass.
     */
    private static void settle() {
        for (int i = 0; i < 4; i++) {
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                // Loopers that were quit are left out.
                if (looper == Looper.getMainLooper() || looper.getThread().isAlive()) {
                    shadowOf(looper).idle();
                }
            }
        }
    }

    private static Intent action(String name) {
        return new Intent(ACTION + name);
    }

    /**
     * Delivers the intent as a start command with start id 1 and flushes the loopers. It returns
     * the controller's single instance, so repeated starts on one controller act on one service.
     */
    private SpotifyTVService start(ServiceController<SpotifyTVService> controller, Intent intent) {
        controller.withIntent(intent).startCommand(0, 1);
        settle();
        return controller.get();
    }

    private SpotifyTVService initialized() {
        ServiceController<SpotifyTVService> controller = Robolectric.buildService(SpotifyTVService.class).create();
        return start(controller, action("ACTION_PERFORM_INIT"));
    }

    /**
     * Returns the last Analytics log message that begins with the event name and a space, or null
     * if there is none, so checks see the newest report of that event.
     */
    private static String analytics(String event) {
        String last = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            if (item.msg.startsWith(event + " ")) {
                last = item.msg;
            }
        }
        return last;
    }

    @Test
    public void initStartsTheManagersCreatesTheEngineAndLogsInWithTheStoredLogin() {
        // The login is saved through a separate SessionManager before init, so the service can
        // only find it in storage.
        new SessionManager(context).saveCredentials("alice", "c2VjcmV0");
        SpotifyTVService service = initialized();
        assertTrue(service.initialized);
        assertTrue(service.tvBridge.isCreated());
        assertTrue(service.sessionManager.started);
        assertTrue(service.playerStateManager.started);
        assertTrue(service.volumeManager.started);
        // The stored login reached the engine, which logged in and handed out a token.
        assertTrue(service.playerStateManager.playerState.isLoggedIn);
        assertTrue(service.sessionManager.accessToken.valid);
        // The foreground notification, on its channel, with a large icon.
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("media_playback_channel", notification.getChannelId());
        assertNotNull(notification.getLargeIcon());
        assertNotNull(((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotificationChannel("media_playback_channel"));
    }

    @Test
    public void initIsRefusedOffATelevision() {
        // Adding the desk qualifier makes the device not a television, and the service then stops
        // itself without creating the engine.
        RuntimeEnvironment.setQualifiers("+desk");
        SpotifyTVService service = initialized();
        assertFalse(service.initialized);
        assertFalse(service.tvBridge.isCreated());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void theWebAppTalksToTheEngineThroughTheBinder() throws Exception {
        // No start intent is sent here: binding alone creates the engine once the loopers are
        // flushed.
        SpotifyTVService service = Robolectric.buildService(SpotifyTVService.class).create().get();
        SpotifyTVServiceApi api = (SpotifyTVServiceApi) service.onBind(new Intent());
        settle();
        assertTrue(service.tvBridge.isCreated());
        // Every message the service sends to the web app is appended to web.
        api.setWebApp(web::add);
        JSBridge js = new JSBridge(api);

        // The engine answers the web app's message in its own namespace with its id.
        assertEquals(0, js.execute("{\"ns\":\"web\",\"msgId\":3,\"func\":19,\"args\":[]}"));
        settle();
        // Replies arrive as JSON strings; this one answers msgId 3 and carries its payload as a
        // nested JSON string, which is parsed a second time.
        JSONObject reply = new JSONObject(web.get(web.size() - 1));
        assertEquals(3, reply.getInt("msgId"));
        assertFalse(new JSONObject(reply.getString("payload")).getBoolean("is_playing"));

        // Function 47 is answered here with event 29.
        assertEquals(0, js.execute("{\"ns\":\"web\",\"msgId\":4,\"func\":47,\"args\":[]}"));
        settle();
        reply = new JSONObject(web.get(web.size() - 1));
        assertEquals(29, reply.getInt("eventId"));
        assertEquals(4, reply.getInt("msgId"));
        // Handling function 47 also leaves the player-state manager with a pending focus loss.
        assertTrue(service.playerStateManager.focusLossPending);

        api.showPlayerUi();
        // showPlayerUi writes its event to the web app at once, with no settle in between.
        assertEquals("{\"eventId\":\"platform-show-player-ui\"}", web.get(web.size() - 1));
    }

    @Test
    public void aLocalVolumeChangeReachesTheEngineScaled() {
        SpotifyTVService service = initialized();
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The maximum music volume is read from the device so that the expected engine value
        // scales with it.
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The router skips the engine's report of its starting volume, not this first change.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
        // A change notification on the volume_music setting follows the new stream volume, and the
        // service's current volume of 4 is checked only after that notification.
        context.getContentResolver().notifyChange(Settings.System.getUriFor("volume_music"), null);
        settle();
        assertEquals(4, service.volumeManager.currentVolume);
        // The engine reports the volume it was given as a local change.
        String expected = "Volume (" + Math.round(65535.0 * 4 / max) + ") Remote (false)";
        boolean reported = false;
        // Any log line that contains the text passes; the tag is not checked.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            reported |= item.msg.contains(expected);
        }
        assertTrue(reported);
    }

    @Test
    public void afterALoginTheFirstRemoteVolumeFromTheEngineSetsTheDeviceVolume() throws Exception {
        WebApp webApp = new WebApp(context);
        webApp.logIn("alice", "c2VjcmV0");
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The engine's remote volume of 49151 out of 65535 is mapped back to the device scale;
        // with a maximum of 15, 49151 × 15 / 65535 = 11.25, which rounds to 11.
        int expected = (int) Math.round(49151.0 * max / 65535);
        // The device must not already be at that volume, or the wait below would pass without the
        // engine doing anything.
        assertFalse(expected == audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // A remote controller's volume reaches the engine as the web app's message; the engine
        // reports it as a remote change.
        webApp.send(18, 49151);
        // The engine answers on its own thread, so this test polls with a timeout instead of
        // calling settle.
        WebApp.await(() -> audio.getStreamVolume(AudioManager.STREAM_MUSIC) == expected);
        assertEquals(expected, webApp.service.volumeManager.currentVolume);
    }

    @Test
    public void foregroundAndBackgroundActionsSetFocusRulesAndAreLogged() throws Exception {
        ServiceController<SpotifyTVService> controller = Robolectric.buildService(SpotifyTVService.class).create();
        SpotifyTVService service = start(controller, action("ACTION_PERFORM_INIT"));
        // The second start on the same controller reaches the service that is already initialized.
        start(controller, action("FOREGROUND"));
        assertTrue(service.inForeground);
        assertTrue(service.playerStateManager.keepFocusOnLoss);
        assertTrue(analytics("AppForegrounded").contains("Type=audio"));

        new SessionManager(context).saveCredentials("alice", "c2VjcmV0");
        // The login and playback here go straight to the engine bridge, not through the web app.
        service.tvBridge.login("alice", "c2VjcmV0");
        service.tvBridge.playUri("spotify:album:abc", 0, null, null, null, false, 0);
        settle();
        // Playback started here took the focus; a video keeps the device active through a loss.
        assertEquals(AudioFocusState.GAINED, service.playerStateManager.playerState.audioFocus);
        // The video flag set here is what the AppBackgrounded report later reads as Type=video.
        service.playerStateManager.playerState.isVideo = true;
        service.playerStateManager.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertEquals(AudioFocusState.LOSS, service.playerStateManager.playerState.audioFocus);
        start(controller, action("BACKGROUND"));
        assertFalse(service.inForeground);
        assertFalse(service.playerStateManager.keepFocusOnLoss);
        assertTrue(analytics("AppBackgrounded").contains("Type=video"));
        assertTrue(analytics("AppBackgrounded").contains("Playing=true"));
        // Playing here while going to the background: focus is asked for again.
        assertEquals(AudioFocusState.GAINED, service.playerStateManager.playerState.audioFocus);

        // BLE_PERMISSIONS_GRANTED on an initialized service leaves it initialized.
        start(controller, action("BLE_PERMISSIONS_GRANTED"));
        assertTrue(service.initialized);
    }

    @Test
    public void bootSchedulesTheInitTenSecondsLater() {
        new BootReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The boot receiver only starts the service with ACTION_BOOT_COMPLETED; the init itself
        // comes later from the alarm.
        Intent boot = shadowOf(context).getNextStartedService();
        assertEquals(ACTION + "ACTION_BOOT_COMPLETED", boot.getAction());
        // Read just before the start so that the alarm is expected 10000 ms after this moment.
        long now = SystemClock.elapsedRealtime();
        start(Robolectric.buildService(SpotifyTVService.class).create(), boot);
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(now + 10000, alarm.getTriggerAtMs());
        assertEquals(ACTION + "ACTION_PERFORM_INIT",
                shadowOf(alarm.operation).getSavedIntent().getAction());
    }

    @Test
    public void aMediaKeyIsActedOnAndTheTaskRemovalPauses() throws Exception {
        ServiceController<SpotifyTVService> controller = Robolectric.buildService(SpotifyTVService.class).create();
        SpotifyTVService service = start(controller, action("ACTION_PERFORM_INIT"));
        service.tvBridge.login("alice", "c2VjcmV0");
        service.tvBridge.playUri("spotify:album:abc", 0, null, null, null, false, 0);
        settle();
        assertTrue(service.playerStateManager.playerState.isPlaying);

        Intent key = new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE));
        new RemoteControlReceiver().onReceive(context, key);
        // Other service starts may come first, so started intents are skipped until one carries
        // the key event.
        Intent started = shadowOf(context).getNextStartedService();
        while (!started.hasExtra(Intent.EXTRA_KEY_EVENT)) {
            started = shadowOf(context).getNextStartedService();
        }
        // The key intent is delivered to the same service instance, which acts on the pause key.
        start(controller, started);
        assertFalse(service.playerStateManager.playerState.isPlaying);

        service.tvBridge.play();
        settle();
        assertTrue(service.playerStateManager.playerState.isPlaying);
        // Removing the task pauses playback once the loopers have run.
        service.onTaskRemoved(new Intent());
        settle();
        assertFalse(service.playerStateManager.playerState.isPlaying);
    }

    @Test
    public void theJsSystemCallsReadTheLoginReportVoiceErrorsAndShutDown() throws Exception {
        SpotifyTVService service = initialized();
        SpotifyTVServiceApi api = (SpotifyTVServiceApi) service.onBind(new Intent());
        // Before any login there are no credentials to hand out.
        assertNull(api.getCredentialsJson());
        service.tvBridge.login("alice", "c2VjcmV0");
        settle();
        // After the engine login, the credentials come back as JSON with username and blob fields.
        JSONObject login = new JSONObject(api.getCredentialsJson());
        assertEquals("alice", login.getString("username"));
        assertEquals("c2VjcmV0", login.getString("blob"));

        // The result is read through a MediaControllerCompat on the session token. If the session
        // has no controller, the expression is null and the check fails.
        api.handleVoiceResult("{\"result\":1}");
        assertEquals("error 0", service.playerStateManager.mediaSession.session.getController()
                == null ? null : new android.support.v4.media.session.MediaControllerCompat(context,
                service.playerStateManager.mediaSession.getSessionToken()).getPlaybackState()
                .playbackState.getErrorMessage());

        // shutdown destroys the service, stops the player-state manager and makes the service stop
        // itself.
        api.shutdown();
        assertTrue(service.destroyed);
        assertFalse(service.playerStateManager.started);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void aShutdownBroadcastDestroysTheService() {
        SpotifyTVService service = initialized();
        // The shutdown broadcast is handled only after settle runs the loopers.
        context.sendBroadcast(new Intent(Intent.ACTION_SHUTDOWN));
        settle();
        assertTrue(service.destroyed);
        assertFalse(service.sessionManager.started);
    }
}
