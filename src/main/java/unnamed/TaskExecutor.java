package unnamed;

/**
 * Runs submitted work off the caller's thread.
 */
public interface TaskExecutor {
    void submit(Runnable task);
}
