/*
 * Serves search suggestions to the platform through a ContentProvider whose writes do nothing. For
 * each query, it starts and binds the TV service, blocks until the connection reports it is
 * connected, asks it to search, and turns each SearchResult into a suggestion row. The service is
 * unbound after every query.
 */
package com.spotify.tv.android.search;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.spotify.tv.android.service.SpotifyTVServiceConnection;

import java.util.Iterator;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.ConnectionListener;
import unnamed.IntentFactory;
import unnamed.Logger;
import unnamed.Preconditions;
import unnamed.SearchResult;
import unnamed.ServiceStarter;

public final class SearchProvider extends ContentProvider {
    /**
     * The order here must match the order of values in each row added in query.
     */
    public static final String[] SUGGESTION_COLUMNS = new String[]{
            "_id",
            "suggest_text_1",
            "suggest_text_2",
            "suggest_content_type",
            "suggest_result_card_image",
            "suggest_intent_data",
            "suggest_intent_extra_data"
    };
    /**
     * Created in onCreate; its lock, condition and connected state coordinate query with the
     * binding.
     */
    public SpotifyTVServiceConnection connection;

    public SearchProvider() {
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        Preconditions.checkParameter(uri, "uri");
        return 0;
    }

    @Override
    public final String getType(Uri uri) {
        Preconditions.checkParameter(uri, "uri");
        // The MIME type for a directory of search suggestions, matching the cursor query returns.
        return "vnd.android.cursor.dir/vnd.android.search.suggest";
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        Preconditions.checkParameter(uri, "uri");
        return null;
    }

    @Override
    public final boolean onCreate() {
        // The callback does nothing; query waits instead on the connection's own condition.
        connection = new SpotifyTVServiceConnection(new ConnectionListener() {
            @Override
            public void onConnected() {

            }
        });
        return true;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Preconditions.checkParameter(uri, "uri");
        // Only the first selection argument is used as the query text; null or empty arguments
        // give a null cursor.
        if (selectionArgs != null && selectionArgs.length != 0) {
            String query = selectionArgs[0];
            MatrixCursor cursor = new MatrixCursor(SUGGESTION_COLUMNS);
            Context searchContext = getContext();
            if (searchContext == null) {
                return null;
            }

            Intent initIntent = IntentFactory.createIntent(searchContext, "com.spotify.tv.android.service.action.client.ACTION_PERFORM_INIT");
            Logger.info("[SearchProvider] Start spotify service");
            ServiceStarter.start(getContext(), initIntent);
            // BIND_AUTO_CREATE creates the service if needed, so the wait below can end.
            getContext().bindService(initIntent, connection, Context.BIND_AUTO_CREATE);

            try {
                // Wait until the service connection is established
                ReentrantLock lock = connection.lock;
                lock.lock();
                try {
                    // The state is re-checked after each wake-up, since await can return without a
                    // signal.
                    while (!connection.isConnected()) {
                        connection.connectedCondition.await();
                    }
                } finally {
                    lock.unlock();
                }
                Iterable results = connection.search(query);
                if (results != null) {
                    // Row ids start at 0 and count up in result order.
                    int id = 0;
                    Iterator iter = results.iterator();
                    while (iter.hasNext()) {
                        SearchResult searchResult = (SearchResult) iter.next();
                        cursor.addRow(new Object[]{
                                id++,
                                searchResult.title,
                                searchResult.type.name(),
                                "audio/x-mpeg",
                                searchResult.imageUrl,
                                searchResult.uri,
                                searchResult.subtitle
                        });
                    }
                } else {
                    Logger.warn("[SearchProvider] Search failed");
                }
            } catch (InterruptedException e) {
                Logger.warn("[SearchProvider] Search failed");
            }
            // Unbinds whether the search succeeded, returned null or was interrupted; the cursor
            // may then be empty.
            getContext().unbindService(connection);
            return cursor;
        } else {
            return null;
        }
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Preconditions.checkParameter(uri, "uri");
        return 0;
    }
}
