/*
 * Wraps a default instance with an info string and an object table, both kept unparsed. It passes
 * 0 as the base's flags.
 */
package unnamed;

/**
 * Message info as generated code gives it: an info string and the objects it refers to. The info
 * string is kept as given and not read, so the flags are 0.
 */
public final class RawMessageInfo extends MessageDescriptorInfo {
    public final String info;
    public final Object[] objects;

    public RawMessageInfo(LiteMessage defaultInstance, String info, Object[] objects) {
        super(defaultInstance, 0);
        this.info = info;
        // The array is stored by reference, so changes the caller makes later show through.
        this.objects = objects;
    }
}
