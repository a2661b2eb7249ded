/*
 * Reads one page of items from a ResponseReader. selectName matches the next field against
 * fieldNames: index 0 reads totalCount as an int, 1 reads pagingInfo through its object adapter, 2
 * reads items as a list of item objects, and any other result ends the loop. A field that appears
 * twice overwrites the earlier value. After the loop all three values must be present, and an
 * ItemsPage is built from them.
 */
package unnamed;

import java.util.List;

public abstract class FieldParser implements ResponseAdapter {
    /**
     * The order matters, because the index selectName returns is a position in this list and the
     * branches in parse depend on it.
     */
    public static final List fieldNames = CollectionUtils.listOf(new String[]{"totalCount", "pagingInfo", "items"});

    public static ItemsPage parse(ResponseReader reader, CustomScalarAdapters customScalarAdapters) {
        Integer totalCount = null;
        PagingInfo pagingInfo = null;
        List items = null;

        while (true) {
            int i = reader.selectName(fieldNames);
            if (i != 0) {
                if (i != 1) {
                    if (i != 2) {
                        break;
                    }
                    items = (List) new ListAdapter(Adapters.objectAdapter(ItemAdapter.INSTANCE, false)).read(reader, customScalarAdapters);
                } else {
                    pagingInfo = (PagingInfo) Adapters.objectAdapter(PagingInfoAdapter.INSTANCE, false).read(reader, customScalarAdapters);
                }
            } else {
                totalCount = (Integer) Adapters.INT.read(reader, customScalarAdapters);
            }
        }
        // All three fields are required. The first missing one is reported through
        // JsonReaders.missingField and construction stops.
        if (totalCount == null) {
            JsonReaders.missingField(reader, "totalCount");
            throw null;
        } else {
            if (pagingInfo == null) {
                JsonReaders.missingField(reader, "pagingInfo");
                throw null;
            } else if (items == null) {
                JsonReaders.missingField(reader, "items");
                throw null;
            } else {
                return new ItemsPage(totalCount, pagingInfo, items);
            }
        }
    }
}
