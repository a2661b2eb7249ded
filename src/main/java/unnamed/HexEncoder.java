package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Encoding helpers.
 */
public final class HexEncoder {
    private HexEncoder() {
    }

    /** The given pairs as a fixed-size list. */
    public static List toList(ValuePair[] pairs) {
        return Arrays.asList(pairs);
    }
}
