/*
 * Switches a dispatched continuation's thread-context elements in and out around a resume.
 * updateThreadContext installs every ThreadContextElement of the context and returns their
 * previous states, and restoreThreadContext puts them back. unchangedContext stands for the case
 * with nothing to switch. DispatchedResult reads a task's state as either a failure or a value.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import kotlin.Pair as KPair

// Resuming a dispatched continuation with its context's thread-context elements in place.

/** Whether the thread context still has to be restored after a resume. */
interface ThreadContextState {
    val isCleanUpNeeded: Boolean
}

/** A continuation resumed through a dispatcher; countOrElement says which thread-context elements it has. */
class DispatchedResumable(
    @JvmField val continuation: Continuation<Any?>,
    @JvmField val countOrElement: Any?
) : Continuation<Any?> by continuation

/** A dispatched task's outcome: state is a value or a FailureResult. */
abstract class DispatchedResult {
    abstract val state: Any?

    open fun getExceptionalResult(state: Any?): Throwable? = (state as? FailureResult)?.exception

    /**
     * This is an unchecked cast, so a state of the wrong type fails only where the caller uses it
     * as T.
     */
    @Suppress("UNCHECKED_CAST")
    open fun <T> getSuccessfulResult(state: Any?): T = state as T
}

/** What updateThreadContext returns when the context has no thread-context element. */
@JvmField
val unchangedContext: Any = Any()

/**
 * Installs each thread-context element of context on this thread; returns what
 * restoreThreadContext needs to put back, or unchangedContext. countOrElement is unused.
 */
@Suppress("UNCHECKED_CAST")
fun updateThreadContext(context: CoroutineContext, countOrElement: Any?): Any? {
    // fold visits elements in the context's own order; each is paired below with the state its
    // updateThreadContext returns, which is what restore needs.
    val elements = context.fold(ArrayList<ThreadContextElement<Any?>>()) { list, element ->
        if (element is ThreadContextElement<*>) list.add(element as ThreadContextElement<Any?>)
        list
    }
    if (elements.isEmpty()) return unchangedContext
    return elements.map { it to it.updateThreadContext(context) }
}

/** The state the continuation keeps about the thread context, if it keeps one. */
fun threadContextState(continuation: Continuation<*>, context: CoroutineContext, oldValue: Any?): ThreadContextState? =
    continuation as? ThreadContextState

/** Puts back what updateThreadContext replaced, last element first. */
@Suppress("UNCHECKED_CAST")
fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    // An identity match with the sentinel means nothing was installed, so there is nothing to
    // undo.
    if (oldState === unchangedContext) return
    for ((element, state) in (oldState as List<KPair<ThreadContextElement<Any?>, Any?>>).asReversed()) {
        element.restoreThreadContext(context, state)
    }
}
