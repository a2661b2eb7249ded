/*
 * Unchecked exception, so callers need not declare it; the message is optional.
 */
package unnamed;

/**
 * Thrown when a value is in a state the code does not handle.
 */
public final class UnexpectedStateException extends RuntimeException {
    public UnexpectedStateException() {
    }

    public UnexpectedStateException(String message) {
        super(message);
    }
}
