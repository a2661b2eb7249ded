/*
 * Holds one shared UnknownFieldSupport, created when the class loads.
 */
package unnamed;

/**
 * The support objects schemas are built with.
 */
public final class SchemaSupport {
    public static final UnknownFieldSupport unknownFields = new UnknownFieldSupport();

    private SchemaSupport() {
    }
}
