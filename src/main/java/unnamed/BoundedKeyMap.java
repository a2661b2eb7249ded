package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Key/value pairs with at most maxEntries keys; a new key beyond that is dropped.
 */
public final class BoundedKeyMap {
    public final int maxEntries;
    public final Map<String, String> entries = new HashMap<>();

    public BoundedKeyMap(int maxEntries) {
        this.maxEntries = maxEntries;
    }

    /**
     * Returns true when the map changed: a new key that fits or a new value for a known key.
     */
    public synchronized boolean setKey(String key, String value) {
        if (!this.entries.containsKey(key) && this.entries.size() >= this.maxEntries) {
            return false;
        }
        String old = this.entries.put(key, value);
        return old == null ? value != null : !old.equals(value);
    }

    public synchronized Map<String, String> copy() {
        return new HashMap<>(this.entries);
    }
}
