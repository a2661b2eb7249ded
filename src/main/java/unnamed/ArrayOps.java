/*
 * Array-to-collection helpers, static only, with no instances.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;

/**
 * Array helpers.
 */
public final class ArrayOps {
    private ArrayOps() {
    }

    /**
     * Returns the elements as a set in array order.
     */
    public static Collection toCollection(String[] values) {
        // LinkedHashSet keeps first-seen order and drops duplicates; for example, {"b","a","b"}
        // gives [b, a].
        return new LinkedHashSet(Arrays.asList(values));
    }
}
