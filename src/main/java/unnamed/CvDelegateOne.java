/*
 * Message builder subclass that only hands its ProtoMessage to MessageBuilder.
 */
package unnamed;

public final class CvDelegateOne extends MessageBuilder {
    public CvDelegateOne(ProtoMessage message) {
        super(message);
    }
}
