package unnamed;

/**
 * Shared helpers.
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** Same as JsonReaders.missingField. */
    public static void missingField(ResponseReader reader, String name) {
        JsonReaders.missingField(reader, name);
    }
}
