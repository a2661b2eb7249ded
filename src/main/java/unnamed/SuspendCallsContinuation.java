/*
 * Carries one resumption of SuspendCalls.run. invokeSuspend stores the resumed value in result,
 * marks label and passes itself back to run, so it always returns Unit.INSTANCE.
 */
package unnamed;

public final class SuspendCallsContinuation extends ContinuationStep {
    public Throwable failure;
    public Object result;
    public int label;

    public SuspendCallsContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label before re-entering SuspendCalls.run with this continuation.
        this.label |= Integer.MIN_VALUE;
        return SuspendCalls.run(null, null, null, this);
    }
}
