/*
 * An immutable pair of default instance and flag bits, from which getSyntax derives the syntax.
 */
package unnamed;

/**
 * What a message class tells the runtime about itself: its default instance and flags (bit 0
 * proto2 syntax, bit 2 editions, bit 1 a message set).
 */
public abstract class MessageDescriptorInfo {
    public final LiteMessage defaultInstance;
    public final int flags;

    public MessageDescriptorInfo(LiteMessage defaultInstance, int flags) {
        this.defaultInstance = defaultInstance;
        this.flags = flags;
    }

    /** 1 for proto2, 2 for proto3, 3 for editions. */
    public int getSyntax() {
        // The proto2 bit wins, so flags 5 (bits 0 and 2) still yields 1; flags 4 yields 3, and
        // flags 0 or 2 yield 2.
        if ((flags & 1) == 1) {
            return 1;
        }
        return (flags & 4) == 4 ? 3 : 2;
    }
}
