/*
 * An abstract unit of repeated work. Subclasses supply runOnce, and the public queue field stays
 * null until something assigns it.
 */
package unnamed;

/**
 * Base of a task-runner task: queue is the queue it was scheduled on, runOnce its work, returning
 * the delay in nanoseconds until it should run again, or -1 for no rerun.
 */
public abstract class QueuedTask {
    public TaskQueue queue;

    public abstract long runOnce();
}
