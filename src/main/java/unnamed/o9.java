package unnamed;

import java.util.List;

/**
 * Collection helpers under the name FieldParser uses; O is CollectionUtils.listOf.
 */
public final class o9 {
    private o9() {
    }

    public static List O(String[] elements) {
        return CollectionUtils.listOf(elements);
    }
}
