/*
 * Removes from the tail by index, so an ArrayList shifts no elements. The empty check throws a
 * clearer error than remove(-1) would.
 */
package unnamed;

import java.util.List;
import java.util.NoSuchElementException;

public final class MutableLists {
    private MutableLists() {
    }

    /** Removes and returns the last element; an empty list throws NoSuchElementException. */
    public static Object removeLast(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.remove(list.size() - 1);
    }
}
