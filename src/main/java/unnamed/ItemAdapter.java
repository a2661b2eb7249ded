package unnamed;

import java.util.Collections;

/**
 * Reads one item of an ItemsPage. No item fields are known, so its fields are skipped and the
 * item is read as null.
 */
public final class ItemAdapter implements ResponseAdapter {
    public static final ItemAdapter INSTANCE = new ItemAdapter();

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        reader.selectName(Collections.emptyList());
        return null;
    }
}
