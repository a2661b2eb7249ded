package unnamed;

/**
 * A ProtobufList of a repeated scalar field.
 */
public interface FieldList extends ProtobufList {
}
