/*
 * Stateless reader for Duration objects, shared through INSTANCE.
 */
package unnamed;

import java.util.Collections;

/**
 * Reads a Duration: none of its fields is known, so all are skipped.
 */
public final class DurationAdapter implements ResponseAdapter {
    public static final DurationAdapter INSTANCE = new DurationAdapter();

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        reader.selectName(Collections.emptyList());
        // Returns a new, empty Duration on every call, whatever the input held.
        return new Duration();
    }
}
