package unnamed;

/**
 * A media request that breaks the rules of its type.
 */
public final class InvalidRequestException extends Exception {
    public InvalidRequestException(String message) {
        super(message);
    }
}
