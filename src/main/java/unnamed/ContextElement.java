package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * A single element of a coroutine context, itself a context holding only itself.
 */
public interface ContextElement extends ExecutionContext, CoroutineContext.Element {
}
