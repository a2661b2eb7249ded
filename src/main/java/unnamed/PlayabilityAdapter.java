/*
 * Singleton adapter. fromJson offers the reader an empty name list, so no field is matched, and
 * returns a new empty Playability on every call.
 */
package unnamed;

import java.util.Collections;

/**
 * Reads a Playability: none of its fields is known, so all are skipped.
 */
public final class PlayabilityAdapter implements ResponseAdapter {
    public static final PlayabilityAdapter INSTANCE = new PlayabilityAdapter();

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        reader.selectName(Collections.emptyList());
        return new Playability();
    }
}
