package unnamed;

/**
 * Null checks under short names: i for parameters, h for expression values.
 */
public final class Cm {
    private Cm() {
    }

    public static void i(Object value, String name) {
        Preconditions.checkNotNullParameter(value, name);
    }

    public static void h(Object value, String expression) {
        Preconditions.checkNotNullExpressionValue(value, expression);
    }
}
