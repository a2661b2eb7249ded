/*
 * Holds one RequestSource, the only state of a request readied for sending.
 */
package unnamed;

/**
 * An HTTP request (kind 3) made ready to send.
 */
public final class PreparedRequest {
    public final RequestSource request;

    public PreparedRequest(RequestSource request) {
        this.request = request;
    }
}
