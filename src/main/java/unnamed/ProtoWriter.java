package unnamed;

/**
 * Small helpers of the report writers.
 */
public final class ProtoWriter {
    private ProtoWriter() {
    }

    /**
     * Fails with NullPointerException when the value to encode is null.
     */
    public static void checkValue(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static String concat(String first, String second) {
        return first.concat(second);
    }
}
