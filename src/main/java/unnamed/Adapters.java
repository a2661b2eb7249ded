/*
 * Static response adapters, each a lambda taking a reader and the custom scalar adapters.
 * objectAdapter wraps another adapter so that it runs inside one JSON object.
 */
package unnamed;

/**
 * The built-in response adapters.
 */
public final class Adapters {
    public static final StringResponseAdapter stringAdapter = new StringResponseAdapter();

    /** Reads a string, or null for a JSON null, which it skips. */
    public static final ResponseAdapter nullableStringAdapter = (reader, customScalarAdapters) -> {
        // Peeking doesn't move the reader, so a token that isn't null is still there for
        // nextString.
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            return null;
        }
        return reader.nextString();
    };

    public static final ResponseAdapter INT = (reader, customScalarAdapters) -> reader.nextInt();

    private Adapters() {
    }

    /**
     * Reads a JSON object with the given adapter, which reads its fields. No buffering is offered,
     * so buffered has no effect.
     */
    public static ResponseAdapter objectAdapter(ResponseAdapter wrappedAdapter, boolean buffered) {
        return (reader, customScalarAdapters) -> {
            reader.beginObject();
            // The wrapped adapter sees only the object's fields, because the braces are consumed
            // here.
            Object value = wrappedAdapter.fromJson(reader, customScalarAdapters);
            reader.endObject();
            return value;
        };
    }
}
