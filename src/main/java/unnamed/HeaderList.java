package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A request's headers in order, each a KeyValuePair of name and value.
 */
public final class HeaderList implements Iterable {
    private final ArrayList pairs = new ArrayList();

    public int size() {
        return pairs.size();
    }

    @Override
    public Iterator iterator() {
        return pairs.iterator();
    }

    /** A copy to change without touching this list. */
    public HeaderList newBuilder() {
        HeaderList copy = new HeaderList();
        copy.pairs.addAll(pairs);
        return copy;
    }

    /** Replaces every header of this name (in any case) with the one given. */
    public void set(String name, String value) {
        Iterator iterator = pairs.iterator();
        while (iterator.hasNext()) {
            if (((String) ((KeyValuePair) iterator.next()).first).equalsIgnoreCase(name)) {
                iterator.remove();
            }
        }
        pairs.add(new KeyValuePair(name, value));
    }
}
