/*
 * Maps the four case-sensitive queue repeat-mode names to their integer codes.
 */
package unnamed;

/**
 * The repeat modes of a cast media queue, read from their names.
 */
public final class CastRepeatModes {
    private CastRepeatModes() {
    }

    /**
     * 0 off, 1 all, 2 single, 3 all and shuffle; null for a name that is none of these.
     */
    public static Integer parseRepeatMode(String name) {
        // A null name throws NullPointerException from the string switch instead of returning
        // null.
        switch (name) {
            case "REPEAT_OFF":
                return 0;
            case "REPEAT_ALL":
                return 1;
            case "REPEAT_SINGLE":
                return 2;
            case "REPEAT_ALL_AND_SHUFFLE":
                return 3;
            default:
                // Any other spelling, including a lowercase one, has no code.
                return null;
        }
    }
}
