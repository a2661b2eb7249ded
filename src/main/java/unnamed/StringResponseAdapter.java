/*
 * Returns the reader's next value through nextString.
 */
package unnamed;

/**
 * Reads a string.
 */
public final class StringResponseAdapter implements ResponseAdapter {
    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        return reader.nextString();
    }
}
