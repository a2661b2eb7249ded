/*
 * An Executor whose submit forwards to execute, so both behave the same.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * Runs submitted work off the caller's thread.
 */
public interface TaskExecutor extends Executor {
    default void submit(Runnable task) {
        execute(task);
    }
}
