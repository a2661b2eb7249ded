// Stand-in for the system TV provider (com.android.providers.tv, authority "android.media.tv"),
// which Robolectric lacks: keeps the channels, preview programs and watch-next programs it is
// given in memory. A run registers it for the authority. Rows are addressed as the real one's:
// content://android.media.tv/TABLE[/ID], where TABLE is channel, preview_program or
// watch_next_program; preview programs may be narrowed with ?channel=ID. Selections are not read.
package com.android.providers.tv;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public final class TvProvider extends ContentProvider {
    private final Map<String, LinkedHashMap<Long, ContentValues>> tables = new HashMap<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        // One counter serves all tables, so ids run on across channels and programs, unlike the
        // system provider, whose SQLite tables number their rows apart.
        long id = nextId++;
        ContentValues row = new ContentValues(values);
        row.put("_id", id);
        table(uri).put(id, row);
        return ContentUris.withAppendedId(Uri.parse("content://" + uri.getAuthority() + "/" + uri.getPathSegments().get(0)), id);
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<ContentValues> rows = matching(uri);
        LinkedHashSet<String> columns = new LinkedHashSet<>();
        if (projection != null) {
            for (String column : projection) {
                columns.add(column);
            }
        } else {
            columns.add("_id");
            for (ContentValues row : rows) {
                columns.addAll(row.keySet());
            }
        }
        MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]));
        for (ContentValues row : rows) {
            MatrixCursor.RowBuilder builder = cursor.newRow();
            for (String column : columns) {
                builder.add(row.get(column));
            }
        }
        return cursor;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<ContentValues> rows = matching(uri);
        for (ContentValues row : rows) {
            row.putAll(values);
        }
        return rows.size();
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        List<ContentValues> rows = matching(uri);
        for (ContentValues row : rows) {
            table(uri).remove(row.getAsLong("_id"));
        }
        return rows.size();
    }

    @Override
    public String getType(Uri uri) {
        // Null for every URI, where the system TV provider answers with the channel and program
        // MIME types of TvContract.
        return null;
    }

    private LinkedHashMap<Long, ContentValues> table(Uri uri) {
        return tables.computeIfAbsent(uri.getPathSegments().get(0), name -> new LinkedHashMap<>());
    }

    private List<ContentValues> matching(Uri uri) {
        List<ContentValues> rows = new ArrayList<>();
        String id = uri.getPathSegments().size() > 1 ? uri.getPathSegments().get(1) : null;
        String channel = uri.getQueryParameter("channel");
        for (ContentValues row : table(uri).values()) {
            if ((id == null || id.equals(row.getAsString("_id")))
                    && (channel == null || channel.equals(row.getAsString("channel_id")))) {
                rows.add(row);
            }
        }
        return rows;
    }
}
