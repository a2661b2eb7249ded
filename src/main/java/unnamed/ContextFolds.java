package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * Fold operations over context elements.
 */
public final class ContextFolds {
    /**
     * Adds each element to the accumulated context, through the stdlib's context plus. The sum is
     * handed back as an ExecutionContext, as Utils.plusContext reads it.
     */
    public static final Function2 PLUS = new Function2() {
        @Override
        public Object invoke(Object accumulated, Object element) {
            return new Sum(CoroutineContext.DefaultImpls.plus((CoroutineContext) accumulated, (CoroutineContext) element));
        }
    };

    private ContextFolds() {
    }

    /** A context made by PLUS: the stdlib's sum, seen as an ExecutionContext. */
    private static final class Sum implements ExecutionContext {
        private final CoroutineContext sum;

        Sum(CoroutineContext sum) {
            this.sum = sum;
        }

        @Override
        public CoroutineContext.Element get(CoroutineContext.Key key) {
            return sum.get(key);
        }

        @Override
        public Object fold(Object initial, Function2 operation) {
            return sum.fold(initial, operation);
        }

        @Override
        public CoroutineContext plus(CoroutineContext context) {
            return sum.plus(context);
        }

        @Override
        public CoroutineContext minusKey(CoroutineContext.Key key) {
            return sum.minusKey(key);
        }
    }
}
