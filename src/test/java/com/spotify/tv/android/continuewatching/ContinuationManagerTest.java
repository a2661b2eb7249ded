/*
 * Checks end to end that logging in through WebApp makes the continuation manager publish
 * in-progress items to the TV provider's watch-next table, that logout clears them, and that
 * queueing the publish work restores rows taken away. Each test starts a local web API server,
 * points WebClient at it through a system property, and registers TvProvider under the TvContract
 * authority. The publishing happens on other threads, so awaitWatchNext polls the provider until
 * the rows match.
 */
package com.spotify.tv.android.continuewatching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.media.tv.TvContract;

import com.android.providers.tv.TvProvider;
import com.selravan.standin.AccessTokens;
import com.selravan.standin.WebApiStandIn;
import com.spotify.tv.android.service.WebApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.AppUtils;
import unnamed.WebClient;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ContinuationManagerTest {
    private WebApiStandIn server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick any free port, read back through baseUrl.
        server = WebApiStandIn.start(0);
        // The property has to be set before WebApp is built, so the clients it creates use this
        // server.
        System.setProperty(WebClient.BASE_URL_SETTING, server.baseUrl());
        Robolectric.setupContentProvider(TvProvider.class, TvContract.AUTHORITY);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        System.clearProperty(WebClient.BASE_URL_SETTING);
        server.stop();
        // The static token is cleared, so the next test does not begin with this test's login.
        ContinuationManager.accessToken = null;
    }

    /** The watch-next rows as "title position/duration" once they are the expected ones. */
    private List<String> awaitWatchNext(List<String> expected) throws Exception {
        List<String> rows = new ArrayList<>();
        // Polls up to 500 times at 10 ms, about 5 s in all, stopping as soon as the rows match;
        // the assertion below reports a timeout.
        for (int i = 0; i < 500 && !rows.equals(expected); i++) {
            Thread.sleep(10);
            rows.clear();
            try (Cursor cursor = app.getContentResolver().query(TvContract.WatchNextPrograms.CONTENT_URI,
                    new String[]{"title", "last_playback_position_millis", "duration_millis"}, null, null, null)) {
                while (cursor.moveToNext()) {
                    // Each row is formatted as in "Fog Horns 90000/2400000".
                    rows.add(cursor.getString(0) + " " + cursor.getLong(1) + "/" + cursor.getLong(2));
                }
            }
        }
        assertEquals(expected, rows);
        return rows;
    }

    @Test
    public void publishPutsTheInProgressItemsOnWatchNextAndLogoutClearsThem() throws Exception {
        // The web app logs in through the engine; the token it hands out reaches the service's
        // continuation manager, whose publish work puts the in-progress items on watch next.
        WebApp webApp = new WebApp(app);
        webApp.logIn("alice", "c2VjcmV0");
        // The rows are expected in this order, as the provider returns them.
        List<String> inProgress = Arrays.asList("Reading the Tide Tables 600000/1800000", "Fog Horns 90000/2400000");
        awaitWatchNext(inProgress);

        webApp.logOut();
        awaitWatchNext(Collections.<String>emptyList());

        webApp.logIn("alice", "c2VjcmV0");
        awaitWatchNext(inProgress);
        // The token the manager holds is one the server actually issued.
        assertTrue(AccessTokens.isIssued(ContinuationManager.accessToken.value));

        // The activity queues the same work when it is destroyed: the rows taken away come back.
        app.getContentResolver().delete(TvContract.WatchNextPrograms.CONTENT_URI, null, null);
        awaitWatchNext(Collections.<String>emptyList());
        // Queueing the unique publish work republishes the in-progress items.
        AppUtils.enqueueUniqueWork(app, "PUBLISH_CONTINUATION", AppUtils.PUBLISH_WORK);
        awaitWatchNext(inProgress);
    }
}
