package unnamed;

/**
 * Holder of a per-thread flag in r, which BackgroundTask kind 4 sets on the thread it runs on.
 */
public final class TE {
    public final ThreadLocal r = new ThreadLocal();
}
