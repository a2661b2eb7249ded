/*
 * Reads and writes a MapWrapper as a map of keys to values, and accepts only a JSON decoder or
 * encoder. Each direction builds a MapSerializer from the shared KeySerializer and
 * ValueSerializer. Deserializing decodes a plain map and wraps it, while serializing passes the
 * wrapper itself to the map serializer.
 */
package unnamed;

import java.util.Map;

//Serializes a MapWrapper through a MapSerializer of its keys and values
public final class ValueMapSerializer implements KSerializer {

    /**
     * One shared instance. The class keeps no per-call state.
     */
    public static final ValueMapSerializer INSTANCE = new ValueMapSerializer();

    public static final MapDescriptors descriptor = MapDescriptors.INSTANCE;

    @Override
    public final MapWrapper deserialize(final Decoder decoder) {
        Preconditions.checkNotNullParameter(decoder, "decoder");
        MediaJsonUtils.requireJsonDecoder(decoder);
        KeySerializer keySerializer = KeySerializer.INSTANCE;
        ValueSerializer valueSerializer = ValueSerializer.INSTANCE;
        // The decoded map is wrapped as is, with no further conversion of its keys or values.
        Map<String, Object> unwrapped = (Map<String, Object>) new MapSerializer(keySerializer, valueSerializer, 1).deserialize(decoder);
        return new MapWrapper(unwrapped);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return ValueMapSerializer.descriptor;
    }

    @Override
    public final void serialize(final Encoder encoder, final Object value) {
        MapWrapper mediaMap = (MapWrapper) value;
        Preconditions.checkNotNullParameter(encoder, "encoder");
        Preconditions.checkNotNullParameter(mediaMap, "value");
        MediaJsonUtils.requireJsonEncoder(encoder);
        KeySerializer keySerializer = KeySerializer.INSTANCE;
        ValueSerializer valueSerializer = ValueSerializer.INSTANCE;
        // A new MapSerializer is built on every call, with the same arguments as in deserialize.
        new MapSerializer(keySerializer, valueSerializer, 1).serialize(encoder, mediaMap);
    }
}
