/*
 * A thread-safe string map capped at maxEntries keys; both methods lock on the instance.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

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
        // A known key is refused only when its value is unchanged (Objects.equals, so nulls
        // compare), and an unknown key only when the map is full. For example, with maxEntries 2
        // holding a and b, setKey("c", "x") returns false, while setKey("a", "new") returns true.
        if (this.entries.containsKey(key) ? Objects.equals(this.entries.get(key), value) : this.entries.size() >= this.maxEntries) {
            return false;
        }
        this.entries.put(key, value);
        return true;
    }

    public synchronized Map<String, String> copy() {
        // The snapshot is taken under the lock, so later changes don't show in it.
        return new HashMap<>(this.entries);
    }
}
