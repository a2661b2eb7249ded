package unnamed;

import com.google.gson.Gson;

/**
 * Makes JSON formats; Gson does the reading and writing.
 */
public final class JsonFactory {
    private JsonFactory() {
    }

    public static JsonFormat create(JsonConfig config) {
        return new JsonFormat(new Gson());
    }
}
