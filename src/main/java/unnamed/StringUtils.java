/*
 * Small string helpers: trim returns the trimmed text as a CharSequence, and contains tolerates a
 * null text.
 */
package unnamed;

public final class StringUtils {
    private StringUtils() {
    }

    public static CharSequence trim(String value) {
        return value.trim();
    }

    /** Whether text holds needle anywhere. */
    public static boolean contains(String needle, String text) {
        // A null text gives false, while a null needle makes String.contains throw
        // NullPointerException.
        return text != null && text.contains(needle);
    }
}
