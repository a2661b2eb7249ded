/*
 * Both directions hand this serializer to the decoder or encoder, so the format, not this class,
 * walks the map; the descriptor is always the shared MapWrapper one.
 */
package unnamed;

/**
 * Serializer of a map, with a serializer for its keys and one for its values; the format reads
 * and writes the map with them.
 */
public final class MapSerializer implements KSerializer {
    public final KSerializer keySerializer;
    public final KSerializer valueSerializer;
    public final int kind;

    public MapSerializer(KSerializer keySerializer, KSerializer valueSerializer, int kind) {
        this.keySerializer = keySerializer;
        this.valueSerializer = valueSerializer;
        this.kind = kind;
    }

    @Override
    public Object deserialize(Decoder decoder) {
        // The decoder receives this object, through which the format can reach the key and value
        // serializers in the public fields.
        return decoder.decode(this);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return MapDescriptors.INSTANCE;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        encoder.encode(value, this);
    }
}
