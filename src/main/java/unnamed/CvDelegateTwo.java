/*
 * Another message builder subclass that just passes its ProtoMessage upward.
 */
package unnamed;

public final class CvDelegateTwo extends MessageBuilder {
    public CvDelegateTwo(ProtoMessage message) {
        super(message);
    }
}
