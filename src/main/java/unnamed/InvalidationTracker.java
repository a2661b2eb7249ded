package unnamed;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Invalidation tracker of a database: when pendingRefresh is set, the refresh (BackgroundTask kind
 * 12) reads the invalidated rows of the modification log and tells the observers which tables
 * changed. cleanupStatement runs after each non-empty read; ensureInitialization() tells whether
 * the tracker is set up.
 */
public abstract class InvalidationTracker {
    public Database database;
    public final AtomicBoolean pendingRefresh = new AtomicBoolean(false);
    public CleanupStatement cleanupStatement;
    public final Observers observers = new Observers();

    public abstract boolean ensureInitialization();

    /** The tracked database: readWriteLock guards it. */
    public abstract static class Database {
        public final ReentrantReadWriteLock readWriteLock = new ReentrantReadWriteLock();

        public abstract Cursor query(SimpleQuery query, CancellationSignal signal);

        public abstract OpenHelper getOpenHelper();
    }

    public interface OpenHelper {
        WritableDatabase getWritableDatabase();
    }

    /**
     * Observers keyed by what registered them. The iterator walks a copy, so an observer may be
     * removed while they are told.
     */
    public static final class Observers extends LinkedHashMap<Object, TableObserver> {
        public Iterator iterator() {
            return new ObserverIterator(new ArrayList(entrySet()).iterator());
        }
    }
}
