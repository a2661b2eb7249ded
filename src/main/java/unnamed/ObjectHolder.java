/*
 * A single mutable field, null until set, with no synchronization.
 */
package unnamed;

/**
 * Holds the object a background task works on.
 */
public final class ObjectHolder {
    public Object value;
}
