package unnamed;

import java.util.concurrent.Executor;

/**
 * Runs the steps of tasks.
 */
public interface TaskExecutor extends Executor {
}
