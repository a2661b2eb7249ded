/*
 * Each instance owns its own MetricsLogger, created together with the object.
 */
package unnamed;

/**
 * The metrics of the cast sessions.
 */
public final class SessionMetrics {
    public final MetricsLogger logger = new MetricsLogger();
}
