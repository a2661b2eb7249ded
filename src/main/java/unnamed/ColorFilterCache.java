/*
 * Reuses tint filters through a small LruCache keyed by color and mode.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.LruCache;

/**
 * The last few tint filters made, one per color and mode. Callers serialize access.
 */
public final class ColorFilterCache {
    /**
     * Holds six entries; adding a seventh evicts the one used least recently.
     */
    private static final LruCache<Integer, PorterDuffColorFilter> FILTERS = new LruCache<>(6);

    private ColorFilterCache() {
    }

    public static PorterDuffColorFilter getFilter(int color, PorterDuff.Mode mode) {
        // Mixes color and mode into one int, in the same way as a 31-based hash.
        int key = (31 + color) * 31 + mode.hashCode();
        PorterDuffColorFilter filter = FILTERS.get(key);
        if (filter == null) {
            filter = new PorterDuffColorFilter(color, mode);
            // A cache miss creates and stores a new filter, so later calls with the same pair
            // reuse it.
            FILTERS.put(key, filter);
        }
        return filter;
    }
}
