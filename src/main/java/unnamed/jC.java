package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * A set of ints kept in insertion order, backed by map n.
 */
public final class jC extends AbstractSet<Integer> {
    public final LinkedHashMap<Integer, Boolean> n = new LinkedHashMap<>();

    @Override
    public boolean add(Integer value) {
        return n.put(value, Boolean.TRUE) == null;
    }

    @Override
    public Iterator<Integer> iterator() {
        return n.keySet().iterator();
    }

    @Override
    public int size() {
        return n.size();
    }
}
