package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * A coroutine context, handed on to the stdlib's CoroutineContext.
 */
public interface ExecutionContext extends CoroutineContext {
}
