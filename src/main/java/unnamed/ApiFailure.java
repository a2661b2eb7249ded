/*
 * Carries the status code; for example, 404 gives the message "API call failed with status 404".
 */
package unnamed;

/** An API call that failed with a status code. */
public final class ApiFailure extends Exception {
    public final int statusCode;

    public ApiFailure(int statusCode) {
        super("API call failed with status " + statusCode);
        this.statusCode = statusCode;
    }
}
