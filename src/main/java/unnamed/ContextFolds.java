package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * Fold operations over context elements.
 */
public final class ContextFolds {
    /**
     * Adds each element to the accumulated context, through the stdlib's context plus; the sum is
     * an ExecutionContext again.
     */
    public static final Function2 PLUS = new Function2() {
        @Override
        public Object invoke(Object accumulated, Object element) {
            return new Combined(CoroutineContext.DefaultImpls.plus((CoroutineContext) accumulated, (CoroutineContext) element));
        }
    };

    private ContextFolds() {
    }

    /** A stdlib context of several elements, seen as an ExecutionContext. */
    static final class Combined implements ExecutionContext {
        private final CoroutineContext context;

        Combined(CoroutineContext context) {
            this.context = context;
        }

        @Override
        public <E extends Element> E get(Key<E> key) {
            return context.get(key);
        }

        @Override
        public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
            return context.fold(initial, operation);
        }

        @Override
        public CoroutineContext plus(CoroutineContext other) {
            return context.plus(other);
        }

        @Override
        public CoroutineContext minusKey(Key<?> key) {
            return context.minusKey(key);
        }
    }
}
