/*
 * Shared singleton whose putThread records a thread on a node with a plain field write and no
 * synchronization.
 */
package unnamed;

/**
 * Ties waiting threads to their waiter nodes.
 */
public final class Parker {
    public static final Parker helper = new Parker();

    public final void putThread(WaiterNode node, Thread thread) {
        node.waiter = thread;
    }
}
