/*
 * Gives every subclass instance its own HashMap of members keyed by name.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A script-runtime object whose members are looked up by name.
 */
public abstract class ObjectFunction {
    public final Map<String, Object> members = new HashMap<>();
}
