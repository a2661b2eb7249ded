// Stand-in for androidx.work.impl.WorkDatabase (outside code): the work scheduler's database as
// Utils.enforceContentUriTriggerLimit reads it.
package androidx.work.impl;

import android.database.Cursor;
import android.os.CancellationSignal;

import unnamed.SqlQuery;
import unnamed.WorkSpecStore;

public abstract class WorkDatabase {
    public abstract WorkSpecStore workSpecDao();

    /** Throws when called inside a suspending transaction. */
    public abstract void assertNotSuspendingTransaction();

    public abstract Cursor query(SqlQuery query, CancellationSignal signal);
}
