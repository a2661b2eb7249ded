package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class InputIdUtils {
    /** Each start source by its name. */
    public static final Map lookup = new HashMap();

    static {
        for (InputId inputId : InputId.values()) {
            lookup.put(inputId.name(), inputId);
        }
    }

    private InputIdUtils() {
    }
}
