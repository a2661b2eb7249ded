/*
 * A single shared adapter that turns a JSON object into an empty Preview. It calls selectName with
 * an empty name list, so no field name can match.
 */
package unnamed;

import java.util.Collections;

/**
 * Reads a Preview: none of its fields is known, so all are skipped.
 */
public final class PreviewAdapter implements ResponseAdapter {
    public static final PreviewAdapter INSTANCE = new PreviewAdapter();

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        reader.selectName(Collections.emptyList());
        return new Preview();
    }
}
