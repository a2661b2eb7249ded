package unnamed;

/**
 * A serializer that writes values through an Encoder and reads them through a Decoder, and
 * describes their form.
 */
public interface KSerializer extends Serializer {
    Object deserialize(Decoder decoder);

    SerialDescriptor getDescriptor();

    void serialize(Encoder encoder, Object value);
}
