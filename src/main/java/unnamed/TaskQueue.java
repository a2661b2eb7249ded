/*
 * Ties a queue to the TaskRunner given at construction, which never changes.
 */
package unnamed;

/**
 * A queue of tasks on a task runner.
 */
public final class TaskQueue {
    public final TaskRunner taskRunner;

    public TaskQueue(TaskRunner taskRunner) {
        this.taskRunner = taskRunner;
    }
}
