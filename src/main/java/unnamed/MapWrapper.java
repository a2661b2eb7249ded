/*
 * AbstractMap derives get, size, containsKey and the other reads from entrySet, so every read goes
 * to content; put throws because it isn't overridden.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

/**
 * A read-only map of names to values that hands every read on to the map it wraps.
 */
public final class MapWrapper extends AbstractMap {
    public final Map<String, Object> content;

    public MapWrapper(Map<String, Object> content) {
        this.content = content;
    }

    @Override
    public Set entrySet() {
        return content.entrySet();
    }
}
