/*
 * A single shared serializer whose methods hand the work straight back to the decoder or encoder,
 * passing itself so the codec chooses the value's form.
 */
package unnamed;

/**
 * Serializer of the values of a MapWrapper, which may be any JSON value.
 */
public final class ValueSerializer implements KSerializer {
    public static final ValueSerializer INSTANCE = new ValueSerializer();
    /**
     * Shared by every use; getDescriptor always returns this one instance.
     */
    public static final FieldDescriptor descriptor = new FieldDescriptor("kotlin.Any", new String[0]);

    private ValueSerializer() {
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
