/*
 * Wraps a single ThreadLocal, so each thread sees its own value.
 */
package unnamed;

/**
 * Holder of a per-thread flag, which BackgroundTask kind 4 sets on the thread it runs on.
 */
public final class ThreadFlag {
    public final ThreadLocal flag = new ThreadLocal();
}
