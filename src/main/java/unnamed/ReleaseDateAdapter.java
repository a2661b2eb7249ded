/*
 * A single shared adapter that builds an empty ReleaseDate. It calls selectName with an empty name
 * list, so no field name can match.
 */
package unnamed;

import java.util.Collections;

/**
 * Reads a ReleaseDate: none of its fields is known, so all are skipped.
 */
public final class ReleaseDateAdapter implements ResponseAdapter {
    public static final ReleaseDateAdapter INSTANCE = new ReleaseDateAdapter();

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        reader.selectName(Collections.emptyList());
        return new ReleaseDate();
    }
}
