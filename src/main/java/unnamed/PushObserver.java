package unnamed;

/**
 * Told about streams the server pushes on an HTTP/2 connection.
 */
public interface PushObserver {
}
