package unnamed;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Invalidation tracker of database a: when e is set, the refresh (BackgroundTask kind 12) reads
 * the invalidated rows of the modification log and tells the observers in i which tables changed.
 * g is the client told of each non-empty change; a() tells whether the tracker is set up.
 */
public abstract class Im {
    public Database a;
    public final AtomicBoolean e = new AtomicBoolean(false);
    public Hi g;
    public final Observers i = new Observers();

    public abstract boolean a();

    /** The tracked database: h guards it; n runs a query; h() is its open helper. */
    public abstract static class Database {
        public final ReentrantReadWriteLock h = new ReentrantReadWriteLock();

        public abstract Cursor n(J0 query, CancellationSignal signal);

        public abstract OpenHelper h();
    }

    public interface OpenHelper {
        /** The writable database. */
        Bi d0();
    }

    /**
     * Observers keyed by what registered them. The iterator walks a copy, so an observer may be
     * removed while they are told.
     */
    public static final class Observers extends LinkedHashMap<Object, Hm> {
        public Iterator iterator() {
            return new RA(new ArrayList(entrySet()).iterator());
        }
    }
}
