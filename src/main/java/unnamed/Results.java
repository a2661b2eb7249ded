/*
 * exceptionOrNull returns the exception of a FailureResult and null for any other result,
 * including a null one.
 */
package unnamed;

/**
 * Helpers on results that are either a value or a FailureResult.
 */
public final class Results {
    private Results() {
    }

    public static Throwable exceptionOrNull(Object result) {
        return result instanceof FailureResult ? ((FailureResult) result).exception : null;
    }
}
