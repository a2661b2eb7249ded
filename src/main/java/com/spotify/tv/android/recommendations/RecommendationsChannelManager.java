package com.spotify.tv.android.recommendations;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.renderscript.RenderScript;

import com.selravan.tv.R;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ChannelProgramMapper;
import unnamed.InputId;
import unnamed.IntentFactory;
import unnamed.Logger;
import unnamed.ProgramData;

/**
 * Recommendations from API 26: the app's preview channel on the home screen. Each update fetches
 * the items off the caller's thread and replaces the channel's programs with them; the channel is
 * created on the first update.
 */
public final class RecommendationsChannelManager extends AbstractRecommendationsManager {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public RecommendationsChannelManager(Context context) {
        super(context, RenderScript.create(context));
    }

    @Override
    public void updateRecommendations() {
        executor.execute(() -> {
            try {
                publish(fetchRecommendations());
            } catch (RuntimeException e) {
                Logger.error("[RecommendationsChannelManager] Update failed: %s", e.toString());
            }
        });
    }

    private void publish(List<ProgramData> programs) {
        ContentResolver resolver = appContext.getContentResolver();
        long channelId = channelId(resolver);
        resolver.delete(TvContract.buildPreviewProgramsUriForChannel(channelId), null, null);
        for (ProgramData program : programs) {
            resolver.insert(TvContract.PreviewPrograms.CONTENT_URI,
                    ChannelProgramMapper.buildProgramValues(appContext, program, channelId));
        }
        Logger.info("[RecommendationsChannelManager] Published " + programs.size() + " programs");
    }

    /** The app's channel, created when it has none yet. */
    private long channelId(ContentResolver resolver) {
        try (Cursor cursor = resolver.query(TvContract.Channels.CONTENT_URI, new String[]{"_id"}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        ContentValues channel = new ContentValues();
        channel.put(TvContract.Channels.COLUMN_TYPE, TvContract.Channels.TYPE_PREVIEW);
        channel.put(TvContract.Channels.COLUMN_DISPLAY_NAME, appContext.getString(R.string.search_label));
        channel.put(TvContract.Channels.COLUMN_APP_LINK_INTENT_URI,
                IntentFactory.createIntent(appContext, InputId.RECOMMENDATION).toUri(Intent.URI_INTENT_SCHEME));
        return ContentUris.parseId(resolver.insert(TvContract.Channels.CONTENT_URI, channel));
    }
}
