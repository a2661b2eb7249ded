/*
 * A stateless singleton that returns the next JSON string unchanged and ignores the custom scalar
 * adapters.
 */
package unnamed;

/**
 * Reads a media type, kept as its raw string.
 */
public final class MediaTypeAdapter implements ResponseAdapter {
    public static final MediaTypeAdapter INSTANCE = new MediaTypeAdapter();

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        return reader.nextString();
    }
}
