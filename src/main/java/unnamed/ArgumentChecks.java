/*
 * Guards serializer lookup: check throws IllegalArgumentException on a null type argument and
 * returns silently otherwise.
 */
package unnamed;

/**
 * Checks on type arguments.
 */
public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    /** A null argument is a star projection, which no serializer can be found for. */
    public static void check(Object argument) {
        if (argument == null) {
            throw new IllegalArgumentException("Star projections in type arguments are not allowed");
        }
    }
}
