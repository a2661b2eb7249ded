/*
 * Holds the WorkDatabase that its queries go through; the store keeps no other state.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

/**
 * Access to the work specs stored in database.
 */
public final class WorkSpecStore {
    public final WorkDatabase database;

    public WorkSpecStore(WorkDatabase database) {
        this.database = database;
    }
}
