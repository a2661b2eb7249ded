package unnamed;

/**
 * The schema registry under the name message builders use: the one MessageSchemaRegistry.
 */
public final class SchemaRegistry {
    public static final MessageSchemaRegistry INSTANCE = MessageSchemaRegistry.INSTANCE;

    private SchemaRegistry() {
    }
}
