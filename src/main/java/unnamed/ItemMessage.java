package unnamed;

/**
 * An item of a ListRequestMessage.
 */
public final class ItemMessage {
}
