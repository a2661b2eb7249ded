/*
 * Checks the recommendations channel and its managers against a local web API server and
 * TvProvider. Logged out, the channel holds a promotion plus unauthenticated items; logging in
 * through WebApp swaps in the authenticated experiences, and logging out brings the first set
 * back. fetchRecommendations picks the authenticated items only when the manager is logged in and
 * holds a token the server accepts. RecommendationTimerTask refreshes only when the stored
 * timestamp is more than an hour old, screen broadcasts pause and resume the timer, and the
 * service's onDestroy cancels it. CountingManager replaces updateRecommendations with a counter,
 * so those tests never touch the provider.
 */
package com.spotify.tv.android.recommendations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.os.Looper;

import com.android.providers.tv.TvProvider;
import com.selravan.standin.WebApiStandIn;
import com.spotify.tv.android.service.WebApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TimerTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.ProgramData;
import unnamed.RecommendationTimerTask;
import unnamed.WebClient;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RecommendationsChannelManagerTest {
    /**
     * Titles in the order the channel lists them, the promotion first.
     */
    private static final List<String> LOGGED_OUT = Arrays.asList("Log in to listen", "Top Hits", "City Nights");
    private static final List<String> LOGGED_IN = Arrays.asList("Your Daily Mix", "Tide Songs", "Tide Talk");

    private WebApiStandIn server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = WebApiStandIn.start(0);
        System.setProperty(WebClient.BASE_URL_SETTING, server.baseUrl());
        Robolectric.setupContentProvider(TvProvider.class, TvContract.AUTHORITY);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        System.clearProperty(WebClient.BASE_URL_SETTING);
        server.stop();
    }

    /** The channel's programs as [title, intent URI, poster URI] once their titles are expected. */
    private List<String[]> awaitPrograms(List<String> expectedTitles) throws Exception {
        List<String[]> programs = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // Polls up to 500 times at 10 ms until the titles match, keeping the full rows of the last
        // read.
        for (int i = 0; i < 500 && !titles.equals(expectedTitles); i++) {
            Thread.sleep(10);
            programs.clear();
            titles.clear();
            try (Cursor cursor = app.getContentResolver().query(TvContract.PreviewPrograms.CONTENT_URI,
                    new String[]{"title", "intent_uri", "poster_art_uri"}, null, null, null)) {
                while (cursor.moveToNext()) {
                    programs.add(new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2)});
                    titles.add(cursor.getString(0));
                }
            }
        }
        assertEquals(expectedTitles, titles);
        return programs;
    }

    private static Intent launchIntent(String[] program) throws Exception {
        // The intent_uri column holds an intent URI, and every program has to open
        // SpotifyTVActivity.
        Intent intent = Intent.parseUri(program[1], Intent.URI_INTENT_SCHEME);
        assertEquals("com.spotify.tv.android.SpotifyTVActivity", intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void loggedOutBridgeFillsTheChannelWithThePromotionAndTheUnauthenticatedItems() throws Exception {
        // Calling onTVBridgeCreated directly fills the channel without any service.
        new RecommendationsChannelManager(app).onTVBridgeCreated();

        List<String[]> programs = awaitPrograms(LOGGED_OUT);
        // The promotion opens "spotify:app" and its poster is a drawable resource URI.
        assertEquals("spotify:app", launchIntent(programs.get(0)).getDataString());
        assertTrue(programs.get(0)[2].endsWith("/drawable/tv_ps_banner"));
        assertEquals("spotify:playlist:sp0002", launchIntent(programs.get(1)).getDataString());
        // The unauthenticated items carry their poster URL from the web API.
        assertEquals("https://images.example/u1.jpg", programs.get(1)[2]);
    }

    @Test
    public void firstTokenAfterLoginBringsTheExperiencesAndLogoutTakesThemAway() throws Exception {
        // The service's channel manager, told by the bridge's creation, shows the logged-out items
        // until the web app logs in through the engine and the engine hands out its token.
        WebApp webApp = new WebApp(app);
        awaitPrograms(LOGGED_OUT);
        webApp.logIn("alice", "c2VjcmV0");

        List<String[]> programs = awaitPrograms(LOGGED_IN);
        assertEquals("spotify:album:sa0001", launchIntent(programs.get(1)).getDataString());

        webApp.logOut();
        awaitPrograms(LOGGED_OUT);
    }

    private static final class CountingManager extends AbstractRecommendationsManager {
        int updates;

        CountingManager(Application app) {
            super(app, null);
        }

        @Override
        public void updateRecommendations() {
            updates++;
        }
    }

    private static List<String> providerIds(List<ProgramData> programs) {
        List<String> ids = new ArrayList<>();
        for (ProgramData program : programs) {
            // internalProviderId tells promotion, unauthenticated and authenticated items apart.
            ids.add(program.internalProviderId);
        }
        return ids;
    }

    @Test
    public void fetchUsesTheExperiencesOnlyWhenLoggedInWithAValidToken() throws Exception {
        List<String> loggedOut = Arrays.asList("UNAUTHENTICATED_PROMOTION_RECOMMENDATION", "UNAUTHENTICATED_RECOMMENDATION",
                "UNAUTHENTICATED_RECOMMENDATION");
        // Told of the session by the service's session manager, as the service's own manager is.
        WebApp webApp = new WebApp(app);
        CountingManager manager = new CountingManager(app);
        // Registered in the session manager's managers list, the manager receives onLoggedIn and
        // onLoggedOut.
        webApp.service.sessionManager.managers.add(manager);
        assertEquals(loggedOut, providerIds(manager.fetchRecommendations()));

        webApp.logIn("alice", "c2VjcmV0");
        assertEquals(Collections.nCopies(3, "AUTHENTICATED_RECOMMENDATION"), providerIds(manager.fetchRecommendations()));

        // The token alone is not enough.
        manager.onLoggedOut();
        assertEquals(loggedOut, providerIds(manager.fetchRecommendations()));
        // The logged-in state is restored, so the next step tests the token alone.
        manager.onLoggedIn();

        // A token the server no longer takes (401), handed out in the engine's token event (7),
        // falls back to the logged-out items.
        webApp.sendToken("token-alice-0.0000000000000000");
        assertEquals(loggedOut, providerIds(manager.fetchRecommendations()));

        manager.latestAccessToken.invalidate();
        // With the token invalidated, fetch still returns three items, the promotion first.
        assertEquals(3, manager.fetchRecommendations().size());
        assertEquals("UNAUTHENTICATED_PROMOTION_RECOMMENDATION", manager.fetchRecommendations().get(0).internalProviderId);
    }

    private long storedTime() {
        // Reads -1 while no timestamp has been stored.
        return app.getSharedPreferences("spotify_tv_prefs", 0).getLong("spotify_recommendations_update_timestamp", -1);
    }

    @Test
    public void timerTaskRefreshesOnlyWhenTheLastRefreshIsOverAnHourOld() {
        CountingManager manager = new CountingManager(app);
        RecommendationTimerTask task = new RecommendationTimerTask(0, manager);

        // With no stored timestamp the task refreshes at once.
        task.run();
        assertEquals(1, manager.updates);

        // Thirty minutes ago is under an hour, so the task skips the refresh and leaves the
        // timestamp as it was.
        long recent = System.currentTimeMillis() - 30 * 60 * 1000L;
        manager.persistLastRecommendationTime(recent);
        task.run();
        assertEquals(1, manager.updates);
        assertEquals(recent, storedTime());

        // Two hours ago is over an hour, so the task refreshes and stores the current time.
        manager.persistLastRecommendationTime(System.currentTimeMillis() - 2 * 3600 * 1000L);
        task.run();
        assertEquals(2, manager.updates);
        assertTrue(storedTime() > System.currentTimeMillis() - 60 * 1000L);
    }

    @Test
    public void screenOffPausesTheTimerAndScreenOnResumesIt() {
        CountingManager manager = new CountingManager(app);
        // The manager goes through start, login and bridge creation before the timer is expected
        // to be scheduled.
        manager.start();
        manager.onLoggedIn();
        manager.onTVBridgeCreated();
        assertTrue(manager.timerScheduled);

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Broadcasts are delivered on the main looper, so it is idled for the receiver to run.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.timerScheduled);

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.timerScheduled);
        // Cancelling here keeps the timer thread from outliving the test.
        manager.timer.cancel();
    }

    @Test
    public void theServicesDestroyEndsTheRefreshTimer() throws Exception {
        WebApp webApp = new WebApp(app);
        AbstractRecommendationsManager manager = webApp.service.recommendationsManager;
        assertTrue(manager.timerScheduled);
        // onDestroy is called directly, without stopping the service through its controller.
        webApp.service.onDestroy();
        // A cancelled Timer has no thread left to run tasks, so it takes none.
        assertThrows(IllegalStateException.class, () -> manager.timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0));
    }
}
