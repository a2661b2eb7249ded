/*
 * Wraps Integer.valueOf so that a bad string yields null.
 */
package unnamed;

/**
 * Number parsing that returns null instead of failing.
 */
public final class NumberParsing {
    private NumberParsing() {
    }

    public static Integer toIntOrNull(String value) {
        try {
            // Parses decimal with an optional sign. Null, empty or out-of-range text such as
            // "2147483648" yields null.
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
