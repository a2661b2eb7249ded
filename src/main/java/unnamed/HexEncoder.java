package unnamed;

import java.util.Arrays;
import java.util.List;

/** Byte arrays as text, and pairs as a list. */
public final class HexEncoder {
    private HexEncoder() {
    }

    /** Each byte as the formatter gives it, joined with no separator. */
    public static String join(byte[] bytes, ByteFormatter formatter) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(formatter.format(b));
        }
        return sb.toString();
    }

    /** The given pairs as a fixed-size list. */
    public static List toList(KeyValuePair[] pairs) {
        return Arrays.asList(pairs);
    }
}
