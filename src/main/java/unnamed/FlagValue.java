/*
 * Wraps a flag's raw JSON primitive so that it survives a read and a write unchanged, whatever
 * JSON type the sender used.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * A flag as a sender writes it: true, 1 or "1" and the like. It is written back as it was read;
 * toString gives its text (true gives "true", 1 gives "1").
 */
@JsonAdapter(FlagValue.Adapter.class)
public final class FlagValue {
    public final JsonPrimitive value;

    public FlagValue(JsonPrimitive value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value.getAsString();
    }

    /**
     * The JsonAdapter annotation binds this adapter, so Gson uses it wherever a FlagValue is read
     * or written.
     */
    static final class Adapter extends TypeAdapter<FlagValue> {
        @Override
        public void write(JsonWriter out, FlagValue flag) throws IOException {
            // Writing the stored primitive back keeps its JSON type: a 1 stays a number and "1"
            // stays a string.
            Streams.write(flag.value, out);
        }

        @Override
        public FlagValue read(JsonReader in) throws IOException {
            // Streams.parse reads one whole value. getAsJsonPrimitive throws IllegalStateException
            // if that value is an object, an array or null.
            JsonElement element = Streams.parse(in);
            return new FlagValue(element.getAsJsonPrimitive());
        }
    }
}
