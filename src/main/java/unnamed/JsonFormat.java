package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;

import java.io.IOException;

/**
 * A JSON format: module finds the serializer of a class (SerializerLookup.serializer), which
 * decode and encode then use. Bad JSON throws Gson's JsonSyntaxException.
 */
public final class JsonFormat {
    public final Gson module;

    JsonFormat(Gson module) {
        this.module = module;
    }

    public Object decode(Object serializer, String json) {
        try {
            return ((TypeAdapter) serializer).fromJson(json);
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    public String encode(Object serializer, Object value) {
        return ((TypeAdapter) serializer).toJson(value);
    }
}
