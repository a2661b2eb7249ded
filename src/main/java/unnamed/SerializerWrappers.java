/*
 * nullable wraps a KSerializer in an anonymous KSerializer. The wrapper forwards decoding and the
 * descriptor to the delegate, and steps in only when it is asked to encode null.
 */
package unnamed;

/**
 * Wrappers around serializers.
 */
public final class SerializerWrappers {
    private SerializerWrappers() {
    }

    /** A serializer that also takes null: null is encoded as such, anything else by serializer. */
    public static Serializer nullable(Serializer serializer) {
        // A serializer that is not a KSerializer is returned as it is, with no null handling
        // added.
        if (!(serializer instanceof KSerializer)) {
            return serializer;
        }
        KSerializer delegate = (KSerializer) serializer;
        return new KSerializer() {
            @Override
            public Object deserialize(Decoder decoder) {
                return delegate.deserialize(decoder);
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return delegate.getDescriptor();
            }

            @Override
            public void serialize(Encoder encoder, Object value) {
                if (value == null) {
                    // Null goes to the encoder with this wrapper as the serializer, so the
                    // delegate never sees a null value.
                    encoder.encode(null, this);
                } else {
                    delegate.serialize(encoder, value);
                }
            }
        };
    }
}
