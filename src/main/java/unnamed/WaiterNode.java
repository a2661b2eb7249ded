package unnamed;

public final class WaiterNode {

    /**
     * A shared marker built with the int constructor, so no thread is attached.
     */
    public static final WaiterNode SENTINEL = new WaiterNode(0);
    public volatile WaiterNode next;
    public volatile Thread waiter;

    public WaiterNode() {
        Parker.helper.putThread(this, Thread.currentThread());
    }

    // Creates a node without attaching the current thread.
    public WaiterNode(int unused) {}
}
