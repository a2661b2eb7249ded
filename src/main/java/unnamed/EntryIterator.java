/*
 * Walks a list by position and reads it live rather than from a copy.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Iterates the entries of a list by index (kind 0).
 */
public final class EntryIterator implements Iterator {
    public final int kind;
    public final List entries;
    public int index;

    public EntryIterator(int kind, List entries) {
        this.kind = kind;
        this.entries = entries;
    }

    @Override
    public boolean hasNext() {
        // size() is read on every call, so entries appended during iteration are still visited.
        return index < entries.size();
    }

    @Override
    public Object next() {
        if (index >= entries.size()) {
            throw new NoSuchElementException();
        }
        return entries.get(index++);
    }
}
