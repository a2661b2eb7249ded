/*
 * Walks the array from 0 without copying it; index is the next position to return.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates the elements of an array in order.
 */
public final class ArrayIterator implements Iterator {
    public final Object[] array;
    public int index;

    public ArrayIterator(Object[] array) {
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return index < array.length;
    }

    @Override
    public Object next() {
        if (index >= array.length) {
            // Past the end, the message is the index; for example, a third next on a two-element
            // array throws with "2".
            throw new NoSuchElementException(String.valueOf(index));
        }
        return array[index++];
    }
}
