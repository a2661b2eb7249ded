package unnamed;

/**
 * An entry of a ListRequestMessage.
 */
public final class EntryMessage {
}
