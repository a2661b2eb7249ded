/*
 * Runs as a WorkManager job. It reads the token that ContinuationManager stored, fetches the
 * continue-watching list with it, keeps only items whose playedState.state is IN_PROGRESS, and
 * converts each one with toProgram. It then deletes the watch-next programs and inserts the new
 * ones. A missing or invalid token skips the fetch, so the row ends up empty.
 */
package com.spotify.tv.android.continuewatching;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.tv.TvContract;
import android.net.Uri;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccessToken;
import unnamed.HttpClientHolder;
import unnamed.InputId;
import unnamed.IntentFactory;
import unnamed.Logger;
import unnamed.NetworkException;
import unnamed.Request;
import unnamed.RequestBuilder;
import unnamed.WebCall;
import unnamed.WebResponse;
import unnamed.WebResponseBody;

/**
 * The publish work: replaces the app's watch-next programs with the user's in-progress episodes
 * from the web API (none while logged out). When the call or its answer fails, the row is left as
 * it was.
 */
public final class ContinuationWorker extends Worker {
    public ContinuationWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        // Read once, so a token that changes while this work runs affects only the next run.
        AccessToken token = ContinuationManager.accessToken;
        ArrayList<ContentValues> programs = new ArrayList<>();
        if (token != null && token.valid) {
            try {
                Request request = new RequestBuilder()
                        .url("https://agnostic-api.example/v1/continue-watching")
                        .header("Authorization", token.authorizationHeader())
                        .build();
                // The call runs synchronously, which is allowed because doWork is called on a
                // WorkManager background thread.
                WebResponse response = new WebCall(HttpClientHolder.client, request, false).execute();
                WebResponseBody body = response.body;
                // A response without a body parses as an empty object; its missing items key then
                // throws JSONException and the work fails.
                String json = body == null ? "{}" : body.string();
                response.close();
                JSONArray items = new JSONObject(json).getJSONArray("items");
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    JSONObject playedState = item.getJSONObject("playedState");
                    if ("IN_PROGRESS".equals(playedState.getString("state"))) {
                        programs.add(toProgram(context, item, playedState));
                    }
                }
            } catch (NetworkException | JSONException e) {
                Logger.error("[ContinueWatching][Publisher] Update failed: %s", e.toString());
                // Returning before the delete below leaves the earlier programs in place. A
                // failure result, unlike retry, is not rescheduled by WorkManager.
                return Result.failure();
            }
        }
        ContentResolver resolver = context.getContentResolver();
        // Clearing with no selection before inserting means that items no longer in progress drop
        // out of the row.
        resolver.delete(TvContract.WatchNextPrograms.CONTENT_URI, null, null);
        for (ContentValues program : programs) {
            resolver.insert(TvContract.WatchNextPrograms.CONTENT_URI, program);
        }
        Logger.info("[ContinueWatching][Publisher] Published " + programs.size() + " items");
        return Result.success();
    }

    /**
     * Maps one item to a watch-next row. name, uri, id, playedState.playPositionMilliseconds and
     * duration.totalMilliseconds are required and throw JSONException when missing. description is
     * optional, and poster art is set only when image is present.
     */
    private static ContentValues toProgram(Context context, JSONObject item, JSONObject playedState) throws JSONException {
        ContentValues values = new ContentValues();
        values.put("type", TvContract.WatchNextPrograms.TYPE_TV_EPISODE);
        values.put("watch_next_type", TvContract.WatchNextPrograms.WATCH_NEXT_TYPE_CONTINUE);
        values.put("title", item.getString("name"));
        values.put("short_description", item.optString("description"));
        JSONObject image = item.optJSONObject("image");
        if (image != null) {
            values.put("poster_art_uri", image.getString("url"));
        }
        Intent intent = IntentFactory.createIntent(context, InputId.CONTINUE_WATCHING);
        intent.setData(Uri.parse(item.getString("uri")));
        // The launch intent, with the item's uri as its data, is stored in the row as an
        // intent-scheme URI string.
        values.put("intent_uri", intent.toUri(Intent.URI_INTENT_SCHEME));
        values.put("internal_provider_id", item.getString("id"));
        values.put("last_playback_position_millis", playedState.getLong("playPositionMilliseconds"));
        values.put("duration_millis", item.getJSONObject("duration").getLong("totalMilliseconds"));
        return values;
    }
}
