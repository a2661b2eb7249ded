package unnamed;

/**
 * The element type of ProtoMessage's repeated field.
 */
public final class Field {
}
