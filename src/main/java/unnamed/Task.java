/*
 * Base for queued work that carries a name and a cancelable flag, both fixed at construction.
 */
package unnamed;

/**
 * A named unit of work for a task runner; cancelable tells whether it may be dropped before it
 * runs.
 */
public abstract class Task extends QueuedTask {
    public final String name;
    public final boolean cancelable;

    public Task(String name, boolean cancelable) {
        this.name = name;
        this.cancelable = cancelable;
    }
}
