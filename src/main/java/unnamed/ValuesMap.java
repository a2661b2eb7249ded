/*
 * Keeps header values by name in insertion order, with static tables that say how each header's
 * values combine.
 */
package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Header values by name. separators gives the headers whose values join with something other
 * than ", "; singleValueKeys the headers that keep only their latest value.
 */
public final class ValuesMap extends LinkedHashMap {
    public static final Map separators = new HashMap();
    public static final Map singleValueKeys = new HashMap();
    public static final Map keyRegistry = new HashMap();

    static {
        // Only Set-Cookie joins with a semicolon; any header absent from separators uses the
        // default joiner.
        separators.put(new ValueKey("Set-Cookie"), "; ");
        String[] single = {"Age", "Content-Encoding", "Content-Length", "Content-Location", "Content-Type",
                "Expect", "Expires", "Location", "User-Agent"};
        for (String name : single) {
            singleValueKeys.put(new ValueKey(name), Boolean.TRUE);
        }
    }

    /**
     * Replaces any values already stored under name; in insertion order the name keeps its
     * original position.
     */
    public void setValues(String name, Collection values) {
        put(name, values);
    }
}
