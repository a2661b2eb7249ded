package unnamed;

import kotlin.jvm.functions.Function1;

public final class SuspendCompletion extends vE implements Function1 {
    @Override
    public final mb create(mb continuation) {
        return new SuspendCompletion(1, continuation);
    }

    /**
     * Always builds a fresh instance and runs it with pI.a. The result is always null.
     */
    @Override
    public final Object invoke(Object obj) {
        SuspendCompletion suspendLambda = (SuspendCompletion) create((mb) obj);
        pI unit = pI.a;
        suspendLambda.invokeSuspend(unit);
        return null;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Cm.x is applied to the incoming result before finishing.
        Cm.x(obj);
        return null;
    }

    public SuspendCompletion(int arity, mb continuation) {
        super(arity, continuation);
    }
}
