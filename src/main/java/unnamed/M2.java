package unnamed;

/**
 * An API client connection.
 */
public interface M2 {
    /**
     * Disconnects, giving the reason.
     */
    void h(String reason);
}
