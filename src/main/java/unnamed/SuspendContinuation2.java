package unnamed;

public final class SuspendContinuation2 extends BaseContinuation {
    public Throwable failure;
    public Object result;
    public int label;

    public SuspendContinuation2(Continuation continuation) {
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
