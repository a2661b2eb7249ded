/*
 * Variant of the reflective schema that also keeps a default instance.
 */
package unnamed;

/**
 * Schema of a message-set message, built from its default instance alone.
 */
public final class FlaggedSchema extends GeneratedSchema {
    public final Object defaultInstance;

    public FlaggedSchema(UnknownFieldSupport unknownFields, Object defaultInstance) {
        // Passing null info works with the parent, which never reads its info field.
        super(null, unknownFields, ExtensionSchemas.DEFAULT);
        this.defaultInstance = defaultInstance;
    }
}
