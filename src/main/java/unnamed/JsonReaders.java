package unnamed;

/**
 * Helpers for response readers.
 */
public final class JsonReaders {
    private JsonReaders() {
    }

    /** Fails the read: a required field is missing or null. */
    public static void missingField(JsonReader reader, String name) {
        throw new IllegalStateException("Field '" + name + "' is missing or null");
    }
}
