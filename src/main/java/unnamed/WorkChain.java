/*
 * work is fixed at construction, while parents stays mutable and starts null until set.
 */
package unnamed;

import java.util.List;

/**
 * One enqueue operation of the work scheduler: its work items (EnqueuedWork) and the chains it
 * continues (null when it continues none).
 */
public final class WorkChain {
    public final List work;
    public List parents;

    public WorkChain(List work) {
        this.work = work;
    }
}
