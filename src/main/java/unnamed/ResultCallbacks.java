package unnamed;

/**
 * The callbacks a sender's media request is answered through; the channel hands them on as the
 * request's result listener.
 */
public interface ResultCallbacks extends RequestResultListener {
}
