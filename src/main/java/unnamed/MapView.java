/*
 * Exposes a MapBuilder as a live Set view: of its entries in mode 0, or of its keys in any other
 * mode. Reads, clear and removals act directly on the backing map, so changes made through either
 * one are seen by the other. Adding through the view is always refused with
 * UnsupportedOperationException. Removals call checkIsMutable on the map first. Iteration is
 * handed to a MapBuilderIterator told which kind of element to yield.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

// Mode 0 views the map's entries, any other mode its keys.
public final class MapView extends CountedSet {
    public final MapBuilder map;
    public final int mode;

    /**
     * Both branches only reject a null map and store it. mode is not validated, so any value other
     * than 0 behaves as the key view.
     */
    public MapView(MapBuilder map, int mode) {
        this.mode = mode;
        switch (mode) {
            case 1: {
                Preconditions.checkNotNullParameter(map, "backing");
                this.map = map;
                break;
            }
            default: {
                Preconditions.checkNotNullParameter(map, "backing");
                this.map = map;
                break;
            }
        }
    }

    @Override
    public final boolean add(Object element) {
        // No element can be added in either mode. The entry view rejects a null entry first.
        switch (this.mode) {
            case 0: {
                Preconditions.checkNotNullParameter((Map.Entry) element, "element");
                throw new UnsupportedOperationException();
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    @Override
    public final boolean addAll(Collection elements) {
        switch (this.mode) {
            case 0: {
                Preconditions.checkNotNullParameter(elements, "elements");
                throw new UnsupportedOperationException();
            }
            default: {
                Preconditions.checkNotNullParameter(elements, "elements");
                throw new UnsupportedOperationException();
            }
        }
    }

    @Override
    public final void clear() {
        switch (this.mode) {
            case 0: {
                // Clearing the view empties the whole backing map in both modes.
                this.map.clear();
                break;
            }
            default: {
                this.map.clear();
                break;
            }
        }
    }

    @Override
    public final boolean contains(Object element) {
        switch (this.mode) {
            case 0: {
                boolean found;
                // Objects that are not entries are reported as absent instead of raising an error.
                if (!(element instanceof Map.Entry)) {
                    found = false;
                } else {
                    Map.Entry entry = (Map.Entry) element;
                    Preconditions.checkNotNullParameter(entry, "element");
                    // Matching is done by the map on both the key and the value.
                    found = this.map.containsEntry(entry);
                }
                return found;
            }
            default: {
                return this.map.containsKey(element);
            }
        }
    }

    @Override
    public boolean containsAll(Collection elements) {
        switch (this.mode) {
            case 0: {
                Preconditions.checkNotNullParameter(elements, "elements");
                return this.map.containsAllEntries(elements);
            }
            default: {
                // The key view uses AbstractCollection, which calls contains once per element.
                return super.containsAll(elements);
            }
        }
    }

    @Override
    public final int elementCount() {
        switch (this.mode) {
            case 0: {
                // Both modes report the map's length, since each entry has exactly one key.
                return this.map.length;
            }
            default: {
                return this.map.length;
            }
        }
    }

    @Override
    public final boolean isEmpty() {
        switch (this.mode) {
            case 0: {
                return this.map.isEmpty();
            }
            default: {
                return this.map.isEmpty();
            }
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.mode) {
            case 0: {
                // The iterator is given the map and a kind: 0 for entries, 1 for keys.
                return new MapBuilderIterator(this.map, 0);
            }
            default: {
                return new MapBuilderIterator(this.map, 1);
            }
        }
    }

    @Override
    public final boolean remove(Object element) {
        switch (this.mode) {
            case 0: {
                if ((element instanceof Map.Entry)) {
                    Map.Entry entry = (Map.Entry) element;
                    Preconditions.checkNotNullParameter(entry, "element");
                    MapBuilder map = this.map;
                    map.checkIsMutable();
                    // An entry is removed only if its key exists and the stored value equals the
                    // entry's value. With k mapped to 1, removing (k, 2) returns false and keeps
                    // k.
                    int index = map.findKey(entry.getKey());
                    if (index >= 0) {
                        Object[] values = map.valuesArray;
                        // The values array is checked to be non-null before it is indexed.
                        Preconditions.checkNotNull(values);
                        if (Preconditions.areEqual(values[index], entry.getValue())) {
                            map.removeEntryAt(index);
                            return true;
                        }
                    }
                    return false;
                }
                return false;
            }
            default: {
                MapBuilder map = this.map;
                // checkIsMutable is called before the lookup, even when the key turns out to be
                // absent.
                map.checkIsMutable();
                int index = map.findKey(element);
                if (index < 0) {
                    return false;
                }
                map.removeEntryAt(index);
                return true;
            }
        }
    }

    @Override
    public final boolean removeAll(Collection elements) {
        switch (this.mode) {
            case 0: {
                Preconditions.checkNotNullParameter(elements, "elements");
                this.map.checkIsMutable();
                // AbstractSet.removeAll then removes through this view's remove or through its
                // iterator, depending on which collection is smaller.
                return super.removeAll(elements);
            }
            default: {
                Preconditions.checkNotNullParameter(elements, "elements");
                this.map.checkIsMutable();
                return super.removeAll(elements);
            }
        }
    }

    @Override
    public final boolean retainAll(Collection elements) {
        switch (this.mode) {
            case 0: {
                Preconditions.checkNotNullParameter(elements, "elements");
                this.map.checkIsMutable();
                // AbstractCollection.retainAll walks this view's iterator and removes, through it,
                // every element the given collection does not contain.
                return super.retainAll(elements);
            }
            default: {
                Preconditions.checkNotNullParameter(elements, "elements");
                this.map.checkIsMutable();
                return super.retainAll(elements);
            }
        }
    }
}
