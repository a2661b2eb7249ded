package unnamed;

/**
 * Marker interface adding nothing to MessageBase.
 */
public abstract interface ProtoInterface extends MessageBase
{
}
