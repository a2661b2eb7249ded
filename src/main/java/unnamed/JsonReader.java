package unnamed;

import java.util.List;

/**
 * Pull reader of a JSON response, as the response adapters read it.
 */
public interface JsonReader {
    /**
     * Reads names of the current object until one is in names and returns its index, skipping the
     * values of the others. Returns -1 once the object has no more names.
     */
    int selectName(List names);

    String nextString();

    int nextInt();

    JsonToken peek();

    void skipValue();

    boolean hasNext();

    void beginObject();

    void endObject();

    void beginArray();

    void endArray();
}
