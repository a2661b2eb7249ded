package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

// Mode 0 views the map's entries, any other mode its keys.
public final class MapView extends CountedSet {
    public final MapBuilder map;
    public final int mode;

    public MapView(MapBuilder map, int mode) {
        this.mode = mode;
        // Both modes require a non-null backing map and store it the same way.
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
        // Views never add. Entry mode still checks the element before rejecting it.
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
        // Clearing either view clears the whole backing map.
        switch (this.mode) {
            case 0: {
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
                // Anything that is not a Map.Entry is reported absent rather than rejected.
                if (!(element instanceof Map.Entry)) {
                    found = false;
                } else {
                    Map.Entry entry = (Map.Entry) element;
                    Preconditions.checkNotNullParameter(entry, "element");
                    found = this.map.containsEntry(entry);
                }
                return found;
            }
            default: {
                // Key view: membership is key presence in the map.
                return this.map.containsKey(element);
            }
        }
    }

    @Override
    public boolean containsAll(Collection elements) {
        switch (this.mode) {
            case 0: {
                Preconditions.checkNotNullParameter(elements, "elements");
                // Entry mode hands the whole check to the map. Key mode tests elements one by one.
                return this.map.containsAllEntries(elements);
            }
            default: {
                return super.containsAll(elements);
            }
        }
    }

    @Override
    public final int elementCount() {
        switch (this.mode) {
            case 0: {
                // Both views hold one element per map entry, so their size is the map length.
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
                MapBuilder map = this.map;
                map.getClass();
                // The entry view uses iterator kind 0. Any other mode uses kind 1.
                return new MapBuilderIterator(map, 0);
            }
            default: {
                MapBuilder map2 = this.map;
                map2.getClass();
                return new MapBuilderIterator(map2, 1);
            }
        }
    }

    @Override
    public final boolean remove(Object element) {
        switch (this.mode) {
            case 0: {
                boolean removed;
                if ((element instanceof Map.Entry)) {
                    Map.Entry entry = (Map.Entry) element;
                    Preconditions.checkNotNullParameter(entry, "element");
                    MapBuilder map = this.map;
                    map.getClass();
                    // Mutability is checked before the lookup, even when nothing would be removed.
                    map.checkIsMutable();
                    int i = map.findKey(entry.getKey());
                    if (i >= 0) {
                        Object[] objArr = map.valuesArray;
                        Preconditions.checkNotNull(objArr);
                        // An entry is removed only when its key is found and the stored value
                        // equals the given one. A key match alone is not enough.
                        if (Preconditions.areEqual(objArr[i], entry.getValue())) {
                            map.removeEntryAt(i);
                            removed = true;
                            return removed;
                        }
                    }
                    removed = false;
                    return removed;
                }
                removed = false;
                return removed;
            }
            default: {
                boolean removed;
                MapBuilder map2 = this.map;
                map2.checkIsMutable();
                int i2 = map2.findKey(element);
                // A negative index means the key is absent. The map is unchanged.
                if (i2 < 0) {
                    removed = false;
                    return removed;
                }
                map2.removeEntryAt(i2);
                removed = true;
                return removed;
            }
        }
    }

    @Override
    public final boolean removeAll(Collection elements) {
        switch (this.mode) {
            case 0: {
                Preconditions.checkNotNullParameter(elements, "elements");
                // Checked first, so a read-only map is rejected even when the collection is empty
                // or matches nothing.
                this.map.checkIsMutable();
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
                // Same early check as removeAll: a read-only map is rejected before any element is
                // examined.
                this.map.checkIsMutable();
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
