/*
 * Checks SearchProvider, which answers the TV's search suggestion queries from the web API. With a
 * logged-in token it returns up to four matches per type as suggestion rows; with no token or a
 * rejected one, a blank query or an unreachable server it returns no rows, and with no selection
 * args it returns null. setUp sets a device id and television UI mode, starts WebApp against a
 * local web API server, and registers the provider under its authority. search runs each query on
 * its own thread while the test thread idles the main looper, so work the query posts there still
 * runs.
 */
package com.spotify.tv.android.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.UiModeManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import com.selravan.standin.WebApiStandIn;
import com.spotify.tv.android.service.WebApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.WebClient;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SearchProviderTest {
    private WebApiStandIn server;
    private Application app;
    private WebApp webApp;

    @Before
    public void setUp() throws Exception {
        server = WebApiStandIn.start(0);
        System.setProperty(WebClient.BASE_URL_SETTING, server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        // ANDROID_ID is set so the provider has a device id to read.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        // The UI mode type is set to television before WebApp starts.
        shadowOf(app.getSystemService(UiModeManager.class)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        webApp = new WebApp(app);
        // The authority matches the content URI that search queries.
        Robolectric.setupContentProvider(SearchProvider.class, "com.selravan.tv.search");
    }

    @After
    public void tearDown() {
        System.clearProperty(WebClient.BASE_URL_SETTING);
        // server is null when a test has already stopped it.
        if (server != null) {
            server.stop();
        }
    }

    /** The provider's rows for the query, asked as the TV's search asks, one list per row. */
    private List<List<String>> search(String... selectionArgs) throws Exception {
        FutureTask<Cursor> query = new FutureTask<>(() -> app.getContentResolver().query(
                Uri.parse("content://com.selravan.tv.search/search_suggest_query"), null, null, selectionArgs, null));
        new Thread(query).start();
        // Waits up to 1000 rounds of 10 ms, idling the main looper each round.
        for (int i = 0; i < 1000 && !query.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // An exception thrown by the query comes back here wrapped in an ExecutionException.
        Cursor cursor = query.get();
        if (cursor == null) {
            // A null cursor is passed through, so the no-argument case can be told apart from an
            // empty result.
            return null;
        }
        List<List<String>> rows = new ArrayList<>();
        while (cursor.moveToNext()) {
            List<String> row = new ArrayList<>();
            // Column 0 is left out, so row.get(0) is the cursor's column 1.
            for (int column = 1; column < cursor.getColumnCount(); column++) {
                row.add(cursor.getString(column));
            }
            rows.add(row);
        }
        return rows;
    }

    @Test
    public void queryReturnsTheCataloguesMatchesPerTypeInSuggestionColumns() throws Exception {
        webApp.logIn("alice", "c2VjcmV0");
        List<List<String>> rows = search("tide");

        List<String> titles = new ArrayList<>();
        for (List<String> row : rows) {
            // row.get(1) is the type and row.get(0) the title, giving entries like "TRACK:Morning
            // Tide".
            titles.add(row.get(1) + ":" + row.get(0));
        }
        // Up to 4 of each type, tracks first, in the catalogue's order.
        assertEquals(Arrays.asList("TRACK:Morning Tide", "TRACK:Tide Pools", "TRACK:Low Tide Blues", "TRACK:High Tide",
                "ALBUM:Tide Songs", "PLAYLIST:Tide Mix", "ARTIST:The Tidewaters", "SHOW:Tide Talk",
                "EPISODE:Reading the Tide Tables"), titles);

        List<String> first = rows.get(0);
        // The remaining columns hold the content type, image URL, item URI and a JSON object
        // carrying the same URI.
        assertEquals("audio/x-mpeg", first.get(2));
        assertEquals("https://images.example/t1-300.jpg", first.get(3));
        assertEquals("spotify:track:st0001", first.get(4));
        assertEquals("spotify:track:st0001", new JSONObject(first.get(5)).getString("uri"));
        // The second track has no image, so the placeholder drawable URI is used.
        assertEquals("android.resource://com.selravan.tv/drawable/placeholder", rows.get(1).get(3));
        // The seventh row, the artist, takes its image from the artist's own images.
        assertEquals("https://images.example/r1-320.jpg", rows.get(6).get(3));
    }

    @Test
    public void searchNeedsAValidTokenAndAReachableServer() throws Exception {
        // Before any token has been handed out, the query returns no rows.
        assertEquals(0, search("tide").size());

        webApp.sendToken("unknown-token");
        assertEquals(0, search("tide").size());
        // The engine's token of an earlier format, without the seal the web API checks.
        webApp.sendToken("token-alice-1");
        assertEquals(0, search("tide").size());

        webApp.logIn("alice", "c2VjcmV0");
        // With a valid token, "harbour" matches a single item.
        assertEquals(1, search("harbour").size());
        // An empty or blank query is refused by the server, not answered with the catalogue.
        assertEquals(0, search("").size());
        assertEquals(0, search("   ").size());
        // Once the server is stopped, a query that matched before returns no rows; server is
        // nulled so tearDown skips stopping it again.
        server.stop();
        server = null;
        assertEquals(0, search("harbour").size());

        // With no selection args the provider returns null, while any single argument gives a
        // cursor.
        assertNull(search());
        assertNotNull(search("x"));
    }
}
