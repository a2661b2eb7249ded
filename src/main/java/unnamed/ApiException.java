/*
 * Keeps the underlying failure as the cause and the response beside it, so handlers can inspect
 * both.
 */
package unnamed;

/**
 * An HTTP request failed: the cause and the response there was.
 */
public class ApiException extends Exception {
    public final ApiResponse response;

    public ApiException(Throwable cause, ApiResponse response) {
        super(cause);
        this.response = response;
    }
}
