package unnamed;

public final class SuspendCompletion extends SuspendLambda implements Ri {
    @Override
    public final Continuation create(Continuation continuation) {
        return new SuspendCompletion(1, continuation);
    }

    /**
     * Always builds a fresh instance and runs it with pI.a. The result is always null.
     */
    @Override
    public final Object e(Object completion) {
        SuspendCompletion suspendLambda = (SuspendCompletion) create((Continuation) completion);
        suspendLambda.invokeSuspend(pI.a);
        return null;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Cm.x is applied to the incoming result before finishing.
        Cm.x(result);
        return null;
    }

    public SuspendCompletion(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
