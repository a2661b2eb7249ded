package unnamed;

/**
 * Short forms of the Preconditions checks, plus the failure check on a returned result.
 */
public final class Cm {
    private Cm() {
    }

    /** Same as Preconditions.checkNotNullParameter. */
    public static void i(Object value, String name) {
        Preconditions.checkNotNullParameter(value, name);
    }

    /** Same as Preconditions.checkNotNullExpressionValue. */
    public static void h(Object value, String expression) {
        Preconditions.checkNotNullExpressionValue(value, expression);
    }

    /** Same as Preconditions.checkNotNull. */
    public static void f(Object value) {
        Preconditions.checkNotNull(value);
    }

    /** Same as Preconditions.areEqual. */
    public static boolean b(Object first, Object second) {
        return Preconditions.areEqual(first, second);
    }

    /** Throws the exception a FailureResult carries; any other result passes. */
    public static void x(Object result) {
        if (result instanceof FailureResult) {
            throw Cm.<RuntimeException>sneakyThrow(((FailureResult) result).exception);
        }
    }

    private static <T extends Throwable> T sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
