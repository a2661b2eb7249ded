/*
 * Holds nothing but the LOADED constant, and a private constructor that blocks instances.
 */
package unnamed;

/**
 * Read before converting track id sets to arrays, so that this class is loaded by then.
 */
public final class ArrayConversions {
    public static final int LOADED = 1;

    private ArrayConversions() {
    }
}
