package unnamed;

import java.util.List;

/**
 * Reads an ItemsPage with fields totalCount, pagingInfo and items.
 */
public abstract class FieldParser implements w1 {
    public static final List fieldNames = o9.O(new String[]{"totalCount", "pagingInfo", "items"});

    public static ItemsPage parse(Tn reader, Qc customScalarAdapters) {
        Integer totalCount = null;
        PagingInfo pagingInfo = null;
        List items = null;

        while (true) {
            // The index follows fieldNames order. Any index outside 0 to 2 ends the loop. A
            // repeated field overwrites the earlier value.
            int i = reader.i(fieldNames);
            if (i != 0) {
                if (i != 1) {
                    if (i != 2) {
                        break;
                    }
                    items = (List) new Kj(y1.a(ItemAdapter.INSTANCE, false)).f(reader, customScalarAdapters);
                } else {
                    pagingInfo = (PagingInfo) y1.a(PagingInfoAdapter.INSTANCE, false).f(reader, customScalarAdapters);
                }
            } else {
                totalCount = (Integer) y1.b.f(reader, customScalarAdapters);
            }
        }
        // All three fields are required. The first missing one is reported through gL.s and
        // construction stops.
        if (totalCount == null) {
            gL.s(reader, "totalCount");
            throw null;
        } else {
            int totalCount2 = totalCount.intValue();
            if (pagingInfo == null) {
                gL.s(reader, "pagingInfo");
                throw null;
            } else if (items == null) {
                gL.s(reader, "items");
                throw null;
            } else {
                return new ItemsPage(totalCount2, pagingInfo, items);
            }
        }
    }
}
