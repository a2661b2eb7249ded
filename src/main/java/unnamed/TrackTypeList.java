/*
 * Wraps a varargs array: size is its length, and get indexes it directly, throwing when out of
 * range.
 */
package unnamed;

/**
 * A fixed list of track types.
 */
public final class TrackTypeList {
    public final int size;
    private final Object[] types;

    public TrackTypeList(Object... types) {
        this.types = types;
        this.size = types.length;
    }

    public Object get(int index) {
        return this.types[index];
    }
}
