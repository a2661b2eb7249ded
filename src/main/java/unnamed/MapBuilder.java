/*
 * Entries sit in two parallel arrays that are searched linearly, so a lookup takes time in
 * proportion to length. Reads need no mutability check, but clear and removeEntryAt refuse once
 * isReadOnly is set.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;

/**
 * Array-backed map under construction: keys and values sit side by side at the same index,
 * length of them in use. Once read-only, every change is refused.
 */
public final class MapBuilder {
    public Object[] keysArray = new Object[8];
    public Object[] valuesArray = new Object[8];
    /**
     * Entries occupy slots 0 to length-1; clear and removeEntryAt null every slot they free.
     */
    public int length;
    public boolean isReadOnly;

    public void checkIsMutable() {
        if (isReadOnly) {
            throw new UnsupportedOperationException();
        }
    }

    /** Index of key, or -1 when absent. */
    public int findKey(Object key) {
        for (int i = 0; i < length; i++) {
            // The first match wins, so when a key occurs twice the lower index is returned.
            if (Preconditions.areEqual(keysArray[i], key)) {
                return i;
            }
        }
        return -1;
    }

    public boolean containsKey(Object key) {
        return findKey(key) >= 0;
    }

    public boolean containsEntry(Map.Entry entry) {
        int i = findKey(entry.getKey());
        // An entry counts only if its key is present and the value stored at that same index
        // equals its value.
        return i >= 0 && Preconditions.areEqual(valuesArray[i], entry.getValue());
    }

    public boolean containsAllEntries(Collection entries) {
        for (Object element : entries) {
            // Any element that isn't a Map.Entry makes the whole check false; an empty collection
            // gives true.
            if (!(element instanceof Map.Entry) || !containsEntry((Map.Entry) element)) {
                return false;
            }
        }
        return true;
    }

    public boolean isEmpty() {
        return length == 0;
    }

    public void clear() {
        checkIsMutable();
        // Nulling the used slots lets the old keys and values be garbage-collected; the arrays
        // keep their size.
        for (int i = 0; i < length; i++) {
            keysArray[i] = null;
            valuesArray[i] = null;
        }
        length = 0;
    }

    /** Removes the entry at index, moving the later entries down by one. */
    public void removeEntryAt(int index) {
        // The check comes first, so a read-only map is left untouched.
        checkIsMutable();
        int moved = length - index - 1;
        // index must be below length, or moved turns negative and arraycopy throws. For example,
        // length 5 and index 1 give moved 3, shifting slots 2..4 down to 1..3.
        System.arraycopy(keysArray, index + 1, keysArray, index, moved);
        System.arraycopy(valuesArray, index + 1, valuesArray, index, moved);
        // After the shift the old last slot still holds a duplicate reference, so it is nulled.
        length--;
        keysArray[length] = null;
        valuesArray[length] = null;
    }
}
