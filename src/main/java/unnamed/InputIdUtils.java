package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The start sources by name. */
public final class InputIdUtils {
    private InputIdUtils() {
    }

    public static final Map<String, InputId> lookup = new HashMap<>();

    static {
        for (InputId id : InputId.values()) {
            lookup.put(id.name(), id);
        }
    }
}
