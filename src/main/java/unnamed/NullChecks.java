/*
 * Static null checks. checkParameter delegates to Preconditions so its message names the
 * parameter, while requireNonNull throws without a message.
 */
package unnamed;

public final class NullChecks {
    private NullChecks() {
    }

    public static void checkParameter(Object value, String name) {
        Preconditions.checkNotNullParameter(value, name);
    }

    /** Throws NullPointerException when value is null. */
    public static void requireNonNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
