package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SuspendCompletion extends vE implements Function1 {
    @Override
    public final mb create(mb continuation) {
        return new SuspendCompletion(1, continuation);
    }

    /**
     * Always builds a fresh instance and runs it with Unit. The result is always null.
     */
    @Override
    public final Object invoke(Object obj) {
        SuspendCompletion suspendLambda = (SuspendCompletion) create((mb) obj);
        Unit unit = Unit.INSTANCE;
        suspendLambda.invokeSuspend(unit);
        return null;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // throwOnFailure is applied to the incoming result before finishing.
        ResultChecks.throwOnFailure(obj);
        return null;
    }

    public SuspendCompletion(int arity, mb continuation) {
        super(arity, continuation);
    }
}
