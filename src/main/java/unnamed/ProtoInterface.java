package unnamed;

/**
 * Marker interface adding nothing to LiteMessage.
 */
public abstract interface ProtoInterface extends LiteMessage
{
}
