/*
 * Math.round yields a long, which the cast narrows to int; for example, 2.5 gives 3 and -2.5 gives
 * -2.
 */
package unnamed;

public final class MathUtils {
    private MathUtils() {
    }

    /** Rounds half up to the nearest int; NaN is refused. */
    public static int roundToInt(double value) {
        if (Double.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return (int) Math.round(value);
    }
}
