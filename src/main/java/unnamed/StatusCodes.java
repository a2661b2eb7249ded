/*
 * Constants for the integer status codes of API calls.
 */
package unnamed;

/** Status codes of API calls. */
public final class StatusCodes {
    /** The API client is not there to make the call. */
    public static final int CLIENT_UNAVAILABLE = 17;

    private StatusCodes() {
    }
}
