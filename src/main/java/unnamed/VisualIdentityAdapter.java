/*
 * One shared adapter: reading passes selectName an empty name list, then returns a new
 * VisualIdentity whatever the input held.
 */
package unnamed;

import java.util.Collections;

/**
 * Reads a VisualIdentity: none of its fields is known, so all are skipped.
 */
public final class VisualIdentityAdapter implements ResponseAdapter {
    public static final VisualIdentityAdapter INSTANCE = new VisualIdentityAdapter();

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        reader.selectName(Collections.emptyList());
        return new VisualIdentity();
    }
}
