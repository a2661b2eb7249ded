/*
 * Keeps a reference to a RequestSource so that its request's URL can be reached later.
 */
package unnamed;

/**
 * Holds the Request (kind 3) whose URL it stands for.
 */
public final class RequestUrlHolder {
    public final RequestSource request;

    public RequestUrlHolder(RequestSource request) {
        this.request = request;
    }
}
