package unnamed;

/**
 * The body a request sends. The app's web calls are GETs and send none.
 */
public abstract class RequestPayload {
}
