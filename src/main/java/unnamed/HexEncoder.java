package unnamed;

/** Byte arrays as text. */
public final class HexEncoder {
    private HexEncoder() {
    }

    /** Each byte as the formatter gives it, joined with no separator. */
    public static String join(byte[] bytes, ByteArrayFactory formatter) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(formatter.format(b));
        }
        return sb.toString();
    }
}
