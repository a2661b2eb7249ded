package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SuspendCompletion extends SuspendLambda implements Function1 {
    @Override
    public final Continuation create(Continuation continuation) {
        return new SuspendCompletion(1, continuation);
    }

    /**
     * Always builds a fresh instance and runs it with Unit. The result is always null.
     */
    @Override
    public final Object invoke(Object completion) {
        SuspendCompletion suspendLambda = (SuspendCompletion) create((Continuation) completion);
        suspendLambda.invokeSuspend(Unit.INSTANCE);
        return null;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // throwOnFailure is applied to the incoming result before finishing.
        ResultChecks.throwOnFailure(result);
        return null;
    }

    public SuspendCompletion(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
