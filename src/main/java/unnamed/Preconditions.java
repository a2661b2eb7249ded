/*
 * Static checks that throw NullPointerException on null, with a message built from the given name.
 * Several entry points share one message form by delegating. areEqual is null-safe equality, and
 * reportStatus forwards a status to a callback.
 */
package unnamed;

import java.util.Objects;

/**
 * Null checks for parameters, results and expressions, and null-safe equality.
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            // Example: the name "url" gives "Parameter specified as non-null is null: url".
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkParameter(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            // Example: the name "context" gives "context must not be null".
            throw new NullPointerException(name + " must not be null");
        }
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            // Same message form as checkNotNull with a name; the three methods below all reach
            // this one.
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void checkNotNullExpression(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void checkValueNotNull(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void checkResult(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /** Reports the handling status of a cast message to the sender's callback. */
    public static void reportStatus(MessageCallback callback, int status) {
        // Passes status to onResult unchanged; a null callback throws NullPointerException.
        callback.onResult(status);
    }
}
