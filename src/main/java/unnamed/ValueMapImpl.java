/*
 * Adds nothing to ValueMap; constructing one always gets the hostless form backed by
 * ContentValues.
 */
package unnamed;

/**
 * Builds a TV program's columns in values.
 */
public final class ValueMapImpl extends ValueMap {
    public ValueMapImpl() {
    }
}
