package unnamed;

/**
 * Streaming writer of JSON.
 */
public interface JsonOutputWriter {
    void beginObject();

    void endObject();

    void beginArray();

    void endArray();

    void name(String name);

    void nullValue();

    void value(boolean value);

    void value(int value);

    void value(long value);

    void value(double value);

    void value(String value);

    void value(JsonTreeElement value);
}
