/*
 * Resumes a suspended SuspendingTask. It stores the result it was resumed with, flags the label,
 * and calls the task's execute again with itself as the saved state.
 */
package unnamed;

public final class SuspendContinuation extends ContinuationStep {
    public Object result;
    public final SuspendingTask owner;
    public int label;
    public SuspendingTask pending;

    public SuspendContinuation(SuspendingTask task, Continuation continuation) {
        super(continuation);
        this.owner = task;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // High bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
