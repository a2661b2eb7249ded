/*
 * Walks the builder's slots by position and rereads map.length on every call, so removals made
 * through remove() are accounted for. Entries come out as immutable snapshots of a key and its
 * value, and later changes to the map don't alter them.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates a MapBuilder by index: kind 0 yields its entries, kind 1 its keys. remove() takes out
 * the element last returned.
 */
public final class MapBuilderIterator implements Iterator {
    public final MapBuilder map;
    public final int kind;
    public int index;
    /**
     * -1 means there is nothing to remove: before the first next() and after each remove().
     */
    public int lastIndex = -1;

    public MapBuilderIterator(MapBuilder map, int kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        return index < map.length;
    }

    @Override
    public Object next() {
        if (index >= map.length) {
            throw new NoSuchElementException();
        }
        lastIndex = index++;
        if (kind == 0) {
            return new AbstractMap.SimpleImmutableEntry(map.keysArray[lastIndex], map.valuesArray[lastIndex]);
        }
        return map.keysArray[lastIndex];
    }

    @Override
    public void remove() {
        if (lastIndex < 0) {
            throw new IllegalStateException();
        }
        map.removeEntryAt(lastIndex);
        // The next element has moved down into lastIndex, so index steps back to it. For example,
        // after slot 2 is returned and removed, the old slot 3 comes next, now read from slot 2.
        index = lastIndex;
        lastIndex = -1;
    }
}
