package unnamed;

import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Crash-report keys of one session: custom keys, or internal ones when internal is true. keys
 * holds the map, marked while it has changes not yet written; pendingWrite holds the one queued
 * write task. owner is the kind 6 Request with the session id, the metadata store and the
 * executor.
 */
public final class KeyValueStore {
    /**
     * Most keys a session keeps.
     */
    public static final int MAX_KEYS = 64;

    public final Object owner;
    public final boolean internal;
    public final AtomicMarkableReference keys = new AtomicMarkableReference(new BoundedKeyMap(MAX_KEYS), false);
    public final AtomicReference pendingWrite = new AtomicReference(null);

    public KeyValueStore(Object owner, boolean internal) {
        this.owner = owner;
        this.internal = internal;
    }
}
