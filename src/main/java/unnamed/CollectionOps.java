package unnamed;

import java.util.Collection;

/**
 * Collection helpers.
 */
public final class CollectionOps {
    private CollectionOps() {
    }

    public static boolean contains(Collection values, String value) {
        return values.contains(value);
    }
}
