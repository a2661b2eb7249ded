/*
 * Holds a fold function that merges coroutine context elements.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * Fold operations over context elements.
 */
public final class ContextFolds {
    /**
     * Adds each element to the accumulated context, through the stdlib's context plus.
     */
    public static final Function2 PLUS = new Function2() {
        @Override
        public Object invoke(Object accumulated, Object element) {
            // Adds the element on the right, so a key that is already in the accumulated context
            // is replaced by the element's.
            return CoroutineContext.DefaultImpls.plus((CoroutineContext) accumulated, (CoroutineContext) element);
        }
    };

    private ContextFolds() {
    }
}
