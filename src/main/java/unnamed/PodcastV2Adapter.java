/*
 * Singleton adapter. fromJson offers the reader an empty name list, so no field is matched, and
 * returns a new empty PodcastV2 on every call.
 */
package unnamed;

import java.util.Collections;

/**
 * Reads a PodcastV2: none of its fields is known, so all are skipped.
 */
public final class PodcastV2Adapter implements ResponseAdapter {
    public static final PodcastV2Adapter INSTANCE = new PodcastV2Adapter();

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        reader.selectName(Collections.emptyList());
        return new PodcastV2();
    }
}
