/*
 * Singleton adapter. fromJson offers the reader an empty name list, so no field is matched, and
 * returns a new empty PlayedState on every call.
 */
package unnamed;

import java.util.Collections;

/**
 * Reads a PlayedState: none of its fields is known, so all are skipped.
 */
public final class PlayedStateAdapter implements ResponseAdapter {
    public static final PlayedStateAdapter INSTANCE = new PlayedStateAdapter();

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        reader.selectName(Collections.emptyList());
        return new PlayedState();
    }
}
