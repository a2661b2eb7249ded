/*
 * Throws the arithmetic failure for a counted index that overflowed.
 */
package unnamed;

public final class CollectionChecks {
    private CollectionChecks() {
    }

    /** An index counted past Integer.MAX_VALUE. */
    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
