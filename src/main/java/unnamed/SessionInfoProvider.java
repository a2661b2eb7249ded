/*
 * Static hook for the measurement host. warmUp has an empty body, so calling it has no effect at
 * any time.
 */
package unnamed;

/**
 * Session details the measurement host reads after consent changes.
 */
public final class SessionInfoProvider {
    private SessionInfoProvider() {
    }

    /**
     * Does nothing: no session details are cached, so there is nothing to prepare.
     */
    public static void warmUp() {
    }
}
