/*
 * Static helpers that turn arrays into lists and read a size.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Collection helpers.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static List listOf(String[] elements) {
        // Gives a fixed-size view backed by the array: set writes through, while add and remove
        // throw.
        return Arrays.asList(elements);
    }

    /** The size of a collection, or defaultSize for other iterables. */
    public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        // Other iterables aren't walked; the caller's estimate is returned as it is.
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
    }
}
