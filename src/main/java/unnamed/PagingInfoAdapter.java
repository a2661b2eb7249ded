/*
 * Singleton adapter. fromJson offers the reader an empty name list, so no field is matched, and
 * returns a new empty PagingInfo on every call.
 */
package unnamed;

import java.util.Collections;

/**
 * Reads a PagingInfo: none of its fields is known, so all are skipped.
 */
public final class PagingInfoAdapter implements ResponseAdapter {
    public static final PagingInfoAdapter INSTANCE = new PagingInfoAdapter();

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        reader.selectName(Collections.emptyList());
        return new PagingInfo();
    }
}
