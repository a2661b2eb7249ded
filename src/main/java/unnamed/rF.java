package unnamed;

/**
 * Base of a task-runner task: c is the queue it was scheduled on, runOnce its work, returning the
 * delay in nanoseconds until it should run again, or -1 for no rerun.
 */
public abstract class rF {
    public wF c;

    public abstract long runOnce();
}
