package unnamed;

/**
 * Serializer of the string keys of a MapWrapper.
 */
public final class KeySerializer implements KSerializer {
    public static final KeySerializer INSTANCE = new KeySerializer();
    public static final FieldDescriptor descriptor = new FieldDescriptor("kotlin.String", new String[0]);

    private KeySerializer() {
    }

    @Override
    public Object deserialize(Decoder decoder) {
        return decoder.decode(this);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        encoder.encode(value, this);
    }
}
