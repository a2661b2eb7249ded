package unnamed;

import java.util.ArrayList;

/**
 * Reads a JSON array into an ArrayList, each element with the wrapped adapter.
 */
public class ListAdapter implements ResponseAdapter {
    public final ResponseAdapter wrappedAdapter;

    public ListAdapter(ResponseAdapter wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
    }

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        ArrayList list = new ArrayList();
        reader.beginArray();
        while (reader.hasNext()) {
            list.add(wrappedAdapter.fromJson(reader, customScalarAdapters));
        }
        reader.endArray();
        return list;
    }
}
