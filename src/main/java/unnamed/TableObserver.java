/*
 * Callback interface whose implementers react to a raw set of changed table ids.
 */
package unnamed;

import java.util.Set;

/**
 * Observer of table changes, given the ids of the changed tables.
 */
public interface TableObserver {
    void onTablesInvalidated(Set tableIds);
}
