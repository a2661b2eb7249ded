/*
 * Forwards hasNext and next to the wrapped iterator unchanged. remove is not overridden, so it
 * throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Iterator;

/**
 * Iterator over a tracker's observer entries.
 */
public final class ObserverIterator implements Iterator {
    private final Iterator entries;

    public ObserverIterator(Iterator entries) {
        this.entries = entries;
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Object next() {
        return entries.next();
    }
}
