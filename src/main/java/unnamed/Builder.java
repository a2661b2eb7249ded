/*
 * Adds nothing to MessageBuilder; it only passes the default instance up.
 */
package unnamed;

/**
 * The builder of a ListRequestMessage; all building comes from MessageBuilder.
 */
public final class Builder extends MessageBuilder {
    public Builder(LiteMessage defaultInstance) {
        super(defaultInstance);
    }
}
