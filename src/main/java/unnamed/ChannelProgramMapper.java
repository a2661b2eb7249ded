/*
 * Turns a ProgramData into ContentValues for a TV preview-program row on a given channel, and also
 * holds a shared background coroutine scope. The columns are first put into a ValueMap, then
 * copied through a ValuesContainer into a fresh ContentValues. That copy is pruned by
 * Build.VERSION.SDK_INT, so columns the running platform lacks are dropped. The program's launch
 * intent is built from its source id and optional data URI, and stored as an intent: URI string.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.tv.TvContract;
import android.net.Uri;
import android.os.Build;

import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public abstract class ChannelProgramMapper {
    /**
     * The supervisor job keeps one failed child coroutine from cancelling the others, and work
     * runs on the IO dispatcher.
     */
    public static final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()).plus(new CoroutineName("RecommendationContentCoroutine")));

    // Builds program values, dropping columns the running API level does not support.
    public final static ContentValues buildProgramValues(final Context context, final ProgramData programData, final long channelId) {
        Preconditions.checkNotNullParameter(context, "context");
        ValueMap valueMap = new ValueMapImpl();
        ((ContentValues) valueMap.values).put("channel_id", channelId);
        ((ContentValues) valueMap.values).put("type", TvContract.PreviewPrograms.TYPE_PLAYLIST);
        ((ContentValues) valueMap.values).put("title", programData.title);
        ((ContentValues) valueMap.values).put("short_description", programData.shortDescription);
        InputId sourceId = programData.sourceId;
        Preconditions.checkNotNullParameter(sourceId, "sourceId");
        // The intent that opens the program's source. Its data URI is set only when programData
        // supplies one.
        Intent intent = IntentFactory.createIntent(context, sourceId);
        String uriString = programData.intentDataUri;
        if (uriString != null) {
            intent.setData(Uri.parse(uriString));
        }
        // URI_INTENT_SCHEME stores the intent as an intent: URI string.
        Uri uri = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME));
        String intentUri = uri == null ? null : uri.toString();
        ((ContentValues) valueMap.values).put("intent_uri", intentUri);
        ((ContentValues) valueMap.values).put("internal_provider_id", programData.internalProviderId);
        Uri posterUri = Uri.parse(programData.posterArtUri);
        String posterUriString = posterUri != null ? posterUri.toString() : null;
        ((ContentValues) valueMap.values).put("poster_art_uri", posterUriString);
        ((ContentValues) valueMap.values).put("poster_art_aspect_ratio", programData.posterArtAspectRatio);
        ValuesContainer container = new ValuesContainerImpl();
        container.values = (ContentValues) valueMap.values;
        // Pruning works on a copy, so the ContentValues held by valueMap and container keep every
        // column.
        ContentValues values = new ContentValues(container.values);
        int sdkInt = Build.VERSION.SDK_INT;
        // Removing an absent key does nothing. Example: on API 25 the sub-26 checks strip type,
        // intent_uri, internal_provider_id, poster_art_aspect_ratio and channel_id, leaving only
        // title, short_description and poster_art_uri. On API 26 or later all eight columns set
        // above remain.
        if (sdkInt < 24) {
            values.remove("season_title");
        }
        if (sdkInt < 26) {
            values.remove("review_rating_style");
            values.remove("review_rating");
        }
        if (sdkInt < 26) {
            values.remove("internal_provider_id");
            values.remove("preview_video_uri");
            values.remove("last_playback_position_millis");
            values.remove("duration_millis");
            values.remove("intent_uri");
            values.remove("transient");
            values.remove("type");
            values.remove("poster_art_aspect_ratio");
            values.remove("poster_thumbnail_aspect_ratio");
            values.remove("logo_uri");
            values.remove("availability");
            values.remove("starting_price");
            values.remove("offer_price");
            values.remove("release_date");
            values.remove("item_count");
            values.remove("live");
            values.remove("interaction_count");
            values.remove("author");
            values.remove("content_id");
            values.remove("logo_content_description");
            values.remove("genre");
            values.remove("start_time_utc_millis");
            values.remove("end_time_utc_millis");
            values.remove("preview_audio_uri");
            values.remove("tv_series_item_type");
        }
        // browsable is removed at every API level, so it never appears in the result.
        values.remove("browsable");
        if (sdkInt < 26) {
            values.remove("channel_id");
            values.remove("weight");
        }
        return values;
    }
}
