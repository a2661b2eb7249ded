/*
 * Contract for adapters that turn JSON into values. read is a default that forwards to fromJson,
 * which works because a ResponseReader is a JsonReader.
 */
package unnamed;

/**
 * Reads one value of a response from a JsonReader. read is the same read for adapters that name
 * it so.
 */
public interface ResponseAdapter {
    Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters);

    default Object read(ResponseReader reader, CustomScalarAdapters customScalarAdapters) {
        return fromJson(reader, customScalarAdapters);
    }
}
