/*
 * Immutable wrapper whose only content is the work spec given at construction.
 */
package unnamed;

/**
 * A work item being enqueued, with its spec.
 */
public final class EnqueuedWork {
    public final WorkSpecRecord spec;

    public EnqueuedWork(WorkSpecRecord spec) {
        this.spec = spec;
    }
}
