/*
 * Static helpers with no state; the private constructor stops anyone from making instances.
 */
package unnamed;

/**
 * Small helpers of the report and value writers.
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
        // Throws NullPointerException when first is null. String.concat also throws it for a null
        // second.
        return first.concat(second);
    }

    /**
     * Takes a value that is evaluated only; nothing is kept.
     */
    public static void consume(Object value) {
    }
}
