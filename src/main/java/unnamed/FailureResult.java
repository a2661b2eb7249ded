/*
 * Immutable wrapper around any Throwable, Errors included; null is not rejected.
 */
package unnamed;

/**
 * A result that holds the exception a computation failed with instead of a value.
 */
public final class FailureResult {
    public final Throwable exception;

    public FailureResult(Throwable exception) {
        this.exception = exception;
    }
}
