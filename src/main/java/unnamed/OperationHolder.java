package unnamed;

/**
 * Holds an operation with its owner.
 */
public final class OperationHolder {
    public Object owner;
}
