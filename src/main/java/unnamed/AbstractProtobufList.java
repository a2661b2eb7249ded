/*
 * Wraps an ArrayList as a list whose every change passes ensureIsMutable, so clearing isMutable
 * freezes it. mutableCopyWithCapacity is how a frozen list gets a copy that can change.
 */
package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.RandomAccess;

/**
 * The array-backed ProtobufList. Once isMutable is false every change is refused.
 */
public class AbstractProtobufList extends AbstractList implements ProtobufList, RandomAccess {
    public boolean isMutable = true;
    public final ArrayList elements;

    public AbstractProtobufList() {
        this(new ArrayList());
    }

    public AbstractProtobufList(ArrayList elements) {
        this.elements = elements;
    }

    public final void ensureIsMutable() {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public ProtobufList mutableCopyWithCapacity(int capacity) {
        // A capacity below the current size is refused; for example, size 3 with capacity 2 throws
        // IllegalArgumentException.
        if (capacity < size()) {
            throw new IllegalArgumentException();
        }
        ArrayList copy = new ArrayList(capacity);
        copy.addAll(elements);
        // The copy starts with isMutable true, whatever this list's flag is.
        return new AbstractProtobufList(copy);
    }

    @Override
    public Object get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public Object set(int index, Object element) {
        ensureIsMutable();
        // set replaces an element in place, so modCount stays unchanged, as AbstractList expects
        // for changes that keep the size.
        return elements.set(index, element);
    }

    @Override
    public void add(int index, Object element) {
        ensureIsMutable();
        elements.add(index, element);
        // Bumping modCount makes iterators opened before this add fail fast.
        modCount++;
    }

    @Override
    public Object remove(int index) {
        ensureIsMutable();
        modCount++;
        return elements.remove(index);
    }
}
