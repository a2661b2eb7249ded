/*
 * Static holder for shared TaskExecutor instances.
 */
package unnamed;

/**
 * The executors of tasks: direct runs a step at once on the calling thread.
 */
public final class TaskExecutors {
    public static final TaskExecutor direct = new TaskExecutor() {
        @Override
        public void execute(Runnable command) {
            // Runs inline with no queueing, so anything the command throws reaches the caller of
            // execute.
            command.run();
        }
    };

    private TaskExecutors() {
    }
}
