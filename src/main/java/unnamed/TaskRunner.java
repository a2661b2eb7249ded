/*
 * Holds ready QueuedTasks in a deque and the logger that TaskLogger writes to; runTask runs a
 * given task once on the calling thread.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.logging.Logger;

/**
 * Task runner: ready tasks wait in readyTasks, and nextReadyTask() hands out the next one. Work
 * runs on its backend.
 */
public final class TaskRunner {
    public static final Logger logger = Logger.getLogger(TaskRunner.class.getName());
    public final ObjectHolder backend;
    /**
     * ArrayDeque has no locking of its own, so every access must happen while holding this runner.
     */
    public final ArrayDeque readyTasks = new ArrayDeque();

    public TaskRunner(ObjectHolder backend) {
        this.backend = backend;
    }

    /** The next ready task, or null when none is waiting. Called while holding this runner. */
    public QueuedTask nextReadyTask() {
        return (QueuedTask) readyTasks.poll();
    }

    /** Runs one task once. */
    public static void runTask(TaskRunner runner, QueuedTask task) {
        task.runOnce();
    }
}
