/*
 * Set of Integers that iterates in first-insertion order. AbstractSet supplies contains and remove
 * by walking the key-set iterator.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * A set of ints kept in insertion order, backed by a map.
 */
public final class OrderedIntSet extends AbstractSet<Integer> {
    public final LinkedHashMap<Integer, Boolean> map = new LinkedHashMap<>();

    @Override
    public boolean add(Integer value) {
        // put returns the previous mapping, so a duplicate returns false and keeps its original
        // position in the order.
        return map.put(value, Boolean.TRUE) == null;
    }

    @Override
    public Iterator<Integer> iterator() {
        return map.keySet().iterator();
    }

    @Override
    public int size() {
        return map.size();
    }
}
