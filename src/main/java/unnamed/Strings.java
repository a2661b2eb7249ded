/*
 * All static. concat, appendAndBuild and build each append middle, then end, to the given builder
 * and return its full text, changing the builder in place.
 */
package unnamed;

/**
 * String helpers: trimming, building and the hash step of generated hashCode methods.
 */
public final class Strings {
    private Strings() {
    }

    public static CharSequence trim(String value) {
        return value.trim();
    }

    /** One step of a 31-based hash: (hash + the value's hash) * factor. */
    public static int mixHash(int hash, int factor, String value) {
        // A null value adds 0. For example, hash 1, factor 31 and value "a" (hash code 97) give (1
        // + 97) * 31 = 3038. An overflow wraps around, as int arithmetic does.
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }

    public static String concat(StringBuilder builder, String middle, String end) {
        // Because the builder is changed in place, calling this twice on the same builder appends
        // the text twice.
        builder.append(middle);
        builder.append(end);
        return builder.toString();
    }

    public static String appendAndBuild(StringBuilder builder, String middle, String end) {
        return concat(builder, middle, end);
    }

    public static String build(StringBuilder builder, String middle, String end) {
        return concat(builder, middle, end);
    }
}
