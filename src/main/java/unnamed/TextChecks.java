/*
 * Static text predicate isBlank.
 */
package unnamed;

/**
 * Text checks.
 */
public final class TextChecks {
    private TextChecks() {
    }

    /** True when value is empty or only whitespace. */
    public static boolean isBlank(String value) {
        // trim strips characters up to U+0020 at both ends; a null value throws.
        return value.trim().isEmpty();
    }
}
