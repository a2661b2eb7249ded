/*
 * Reads one episode object from a streaming response reader into an Episode, field by field.
 * fromJson loops, asking the reader which of the known names comes next, reads that value with a
 * scalar, object or list adapter, and keeps it in a local. Once selectName gives an index outside
 * the list, it checks the required fields and builds the result. Fields may arrive in any order,
 * and a field seen twice keeps its last value. The id, name, playability, duration, playedState,
 * podcastV2 and mediaTypes fields are required; description, visualIdentity, releaseDate and
 * preview may stay null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class EpisodeResponseAdapter implements ResponseAdapter {
    /**
     * The position of each name is the index selectName returns, so the case numbers in fromJson
     * depend on this order. Reordering or inserting a name shifts every later case.
     */
    public static final List responseFieldNames = CollectionUtils.listOf(new String[]{
            "id",
            "name",
            "description",
            "playability",
            "visualIdentity",
            "duration",
            "playedState",
            "releaseDate",
            "podcastV2",
            "preview",
            "mediaTypes"
    });

    public static Episode fromJson(ResponseReader reader, CustomScalarAdapters customScalarAdapters) {
        Preconditions.checkNotNullParameter(reader, "reader");
        Preconditions.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Each local starts null so the final checks can tell which required fields never
        // appeared.
        String id = null;
        String name = null;
        String description = null;
        Playability playability = null;
        VisualIdentity visualIdentity = null;
        Duration duration = null;
        PlayedState playedState = null;
        ReleaseDate releaseDate = null;
        PodcastV2 podcastV2 = null;
        Preview preview = null;
        ArrayList mediaTypes = null;

        while (true) {
            // Gives the position of the next field name in responseFieldNames, e.g. 5 for
            // duration. Any value outside 0 to 10 goes to the default branch, which either returns
            // or throws.
            int index = reader.selectName(responseFieldNames);
            switch (index) {
                case 0:
                    id = (String) Adapters.stringAdapter.read(reader, customScalarAdapters);
                    break;
                case 1:
                    name = (String) Adapters.stringAdapter.read(reader, customScalarAdapters);
                    break;
                case 2:
                    // description is the only string read with the nullable adapter, and it is not
                    // checked at the end, so it may stay null.
                    description = (String) Adapters.nullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 3:
                    // playability is read with no null check before the adapter, unlike
                    // visualIdentity below, and it must be present by the end.
                    ResponseAdapter playabilityAdapter = Adapters.objectAdapter(PlayabilityAdapter.INSTANCE, false);
                    playability = (Playability) playabilityAdapter.read(reader, customScalarAdapters);
                    break;
                case 4:
                    ResponseAdapter visualIdentityAdapter = Adapters.objectAdapter(VisualIdentityAdapter.INSTANCE, false);
                    boolean skipValueIfNull2 = false;
                    if (true ^ skipValueIfNull2) {
                        Object value;
                        // A JSON null is consumed with skipValue so the reader moves past it, and
                        // visualIdentity stays null. Otherwise the object adapter reads the nested
                        // object.
                        if (reader.peek() == JsonToken.NULL) {
                            reader.skipValue();
                            value = null;
                        } else {
                            value = visualIdentityAdapter.read(reader, customScalarAdapters);
                        }
                        visualIdentity = (VisualIdentity) value;
                    } else {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    break;
                case 5:
                    ResponseAdapter durationAdapter = Adapters.objectAdapter(DurationAdapter.INSTANCE, false);
                    duration = (Duration) durationAdapter.read(reader, customScalarAdapters);
                    break;
                case 6:
                    ResponseAdapter playedStateAdapter = Adapters.objectAdapter(PlayedStateAdapter.INSTANCE, false);
                    playedState = (PlayedState) playedStateAdapter.read(reader, customScalarAdapters);
                    break;
                case 7:
                    ResponseAdapter releaseDateAdapter = Adapters.objectAdapter(ReleaseDateAdapter.INSTANCE, false);
                    boolean skipValueIfNull3 = false;
                    if (true ^ skipValueIfNull3) {
                        Object value;
                        // releaseDate gets the same null handling as visualIdentity: a null is
                        // skipped and kept as null.
                        if (reader.peek() == JsonToken.NULL) {
                            reader.skipValue();
                            value = null;
                        } else {
                            value = releaseDateAdapter.read(reader, customScalarAdapters);
                        }
                        releaseDate = (ReleaseDate) value;
                    } else {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    break;
                case 8:
                    ResponseAdapter podcastV2Adapter = Adapters.objectAdapter(PodcastV2Adapter.INSTANCE, false);
                    podcastV2 = (PodcastV2) podcastV2Adapter.read(reader, customScalarAdapters);
                    break;
                case 9:
                    ResponseAdapter previewAdapter = Adapters.objectAdapter(PreviewAdapter.INSTANCE, false);
                    boolean skipValueIfNull4 = false;
                    if (true ^ skipValueIfNull4) {
                        Object value;
                        // preview follows the same pattern, so a null or missing preview produces
                        // an Episode whose preview is null.
                        if (reader.peek() == JsonToken.NULL) {
                            reader.skipValue();
                            value = null;
                        } else {
                            value = previewAdapter.read(reader, customScalarAdapters);
                        }
                        preview = (Preview) value;
                    } else {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    break;
                case 10:
                    // mediaTypes is read as a list, with each element passing through the media
                    // type adapter.
                    mediaTypes = (ArrayList) new ListAdapter(MediaTypeAdapter.INSTANCE).read(reader, customScalarAdapters);
                    break;
                default:
                    // Required fields are checked in list order, so the first missing one is the
                    // one reported. If missingField ever returned, the throw null after it would
                    // raise a NullPointerException.
                    if (id == null) {
                        CommonUtils.missingField(reader, "id");
                        throw null;
                    }
                    if (name == null) {
                        CommonUtils.missingField(reader, "name");
                        throw null;
                    }
                    if (playability == null) {
                        CommonUtils.missingField(reader, "playability");
                        throw null;
                    }
                    if (duration == null) {
                        CommonUtils.missingField(reader, "duration");
                        throw null;
                    }
                    if (playedState == null) {
                        CommonUtils.missingField(reader, "playedState");
                        throw null;
                    }
                    if (podcastV2 == null) {
                        CommonUtils.missingField(reader, "podcastV2");
                        throw null;
                    }
                    if (mediaTypes == null) {
                        CommonUtils.missingField(reader, "mediaTypes");
                        throw null;
                    }
                    // Optional fields that are still null here are passed to the constructor as
                    // null.
                    return new Episode(
                            id, name, description, playability, visualIdentity,
                            duration, playedState, releaseDate, podcastV2, preview, mediaTypes
                    );
            }
        }
    }
}
