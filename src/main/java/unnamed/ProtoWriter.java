package unnamed;

/**
 * Helpers of the value writers.
 */
public final class ProtoWriter {
    private ProtoWriter() {
    }

    /**
     * Takes a value that is evaluated only; nothing is kept.
     */
    public static void consume(Object value) {
    }
}
