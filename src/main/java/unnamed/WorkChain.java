package unnamed;

import java.util.List;

/**
 * One enqueue operation of the work scheduler: its work items (EnqueuedWork).
 */
public final class WorkChain {
    public final List work;

    public WorkChain(List work) {
        this.work = work;
    }
}
