package unnamed;

/**
 * Helpers under the name FieldParser uses; s is JsonReaders.missingField.
 */
public final class gL {
    private gL() {
    }

    public static void s(Tn reader, String name) {
        JsonReaders.missingField(reader, name);
    }
}
