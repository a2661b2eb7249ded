/*
 * Adds one: mode 0 becomes ordinal 1, and mode 2 becomes 3.
 */
package unnamed;

/**
 * Track modes are numbered from zero; their ordinals count from one.
 */
public final class ModeConverter {
    private ModeConverter() {
    }

    public static int toOrdinal(int mode) {
        return mode + 1;
    }
}
