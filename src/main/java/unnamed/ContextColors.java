/*
 * Holds a shared lock object for reading color lists.
 */
package unnamed;

public final class ContextColors {
    /** Guards the color lists read from a context. */
    public static final Object lock = new Object();

    private ContextColors() {
    }
}
