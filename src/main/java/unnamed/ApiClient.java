package unnamed;

/**
 * An API client connection.
 */
public interface ApiClient {
    /**
     * Disconnects, giving the reason.
     */
    void disconnect(String reason);
}
