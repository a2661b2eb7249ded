/*
 * Static list helpers plus one shared empty ProtobufList, flagged immutable once in the static
 * initializer.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * List factories: fixed lists of values, and the shared immutable empty ProtobufList.
 */
public final class Lists {
    public static final ProtobufList EMPTY_LIST = new AbstractProtobufList();

    static {
        ((AbstractProtobufList) EMPTY_LIST).isMutable = false;
    }

    private Lists() {
    }

    public static List of(String first, String second) {
        // Arrays.asList returns a fixed-size view: set works, but add and remove throw.
        return Arrays.asList(first, second);
    }
}
