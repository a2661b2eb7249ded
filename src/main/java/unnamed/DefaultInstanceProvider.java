/*
 * Wraps one message's default instance so callers can read it directly.
 */
package unnamed;

/**
 * Hands out the default instance of a message type.
 */
public final class DefaultInstanceProvider {
    public final LiteMessage defaultInstance;

    public DefaultInstanceProvider(LiteMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
