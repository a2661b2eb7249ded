/*
 * Streaming readers for crash report JSON, built on android.util.JsonReader. parseArray walks an
 * array and hands each element to a parser the caller supplies, and parseFrame reads one flat
 * object into an ordered map. Both consume exactly the tokens of their value, which leaves the
 * reader on the next sibling.
 */
package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the arrays and frames of a native crash report.
 */
public final class ReportJsonParser {
    private ReportJsonParser() {
    }

    /**
     * Reads a JSON array, each element with the given parser.
     */
    public static ReportList parseArray(JsonReader reader, TypeSwitchHelper parser) throws IOException {
        ArrayList items = new ArrayList();
        reader.beginArray();
        while (reader.hasNext()) {
            // The element parser must consume exactly one value, or hasNext and endArray see the
            // wrong token and throw.
            items.add(parser.readFromJson(reader));
        }
        reader.endArray();
        return new ReportList(items);
    }

    /**
     * Reads one frame object into a map of its keys: numbers as Long, text as String. Other
     * values are skipped.
     */
    public static Object parseFrame(JsonReader reader) throws IOException {
        // LinkedHashMap keeps the keys in the order they appear in the frame.
        Map frame = new LinkedHashMap();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            JsonToken token = reader.peek();
            if (token == JsonToken.NUMBER) {
                // nextLong throws NumberFormatException for a number that is not an exact long,
                // such as 1.5 or a value beyond the long range.
                frame.put(name, reader.nextLong());
            } else if (token == JsonToken.STRING) {
                frame.put(name, reader.nextString());
            } else {
                // Nested objects, arrays, booleans and null are skipped whole, so the keys after
                // them can still be read.
                reader.skipValue();
            }
        }
        reader.endObject();
        return frame;
    }
}
