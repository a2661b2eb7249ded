/*
 * Immutable event value made through the create factory, holding a timestamp and an integer
 * reason.
 */
package unnamed;

/**
 * An event of a media session: when, and why it ended.
 */
public final class SessionEvent {
    public final long timestamp;
    public final int reason;

    private SessionEvent(long timestamp, int reason) {
        this.timestamp = timestamp;
        this.reason = reason;
    }

    public static SessionEvent create(long timestamp, int reason) {
        return new SessionEvent(timestamp, reason);
    }
}
