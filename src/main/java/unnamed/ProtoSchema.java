package unnamed;

/**
 * A Schema, as the schema registry hands it out.
 */
public interface ProtoSchema extends Schema {
}
