/*
 * Flushes a KeyValueStore's changed keys. run clears the pending-write reference, copies the key
 * map under the store's lock only when it is marked, and writes that copy after the lock is
 * released.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;

/**
 * Kind 2, the one kind made: frees the store's pending-write slot, then writes its keys if they
 * changed since the last write.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final KeyValueStore store;

    public TaskRunnable(int kind, KeyValueStore store) {
        this.kind = kind;
        this.store = store;
    }

    @Override
    public final void run() {
        KeyValueStore store = this.store;
        store.pendingWrite.set(null);
        Map<String, String> snapshot = null;
        synchronized (store) {
            AtomicMarkableReference keys = store.keys;
            if (keys.isMarked()) {
                BoundedKeyMap map = (BoundedKeyMap) keys.getReference();
                // The copy and the mark reset happen together under the lock. writeKeys then works
                // on the copy, so the lock is not held while it runs.
                snapshot = map.copy();
                keys.set(map, false);
            }
        }
        if (snapshot != null) {
            // owner is the kind 6 Request: headers holds the session id, url the metadata store.
            Request owner = (Request) store.owner;
            ((MetadataStore) owner.url).writeKeys((String) owner.headers, snapshot, store.internal);
        }
    }
}
