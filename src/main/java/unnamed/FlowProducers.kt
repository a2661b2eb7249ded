/*
 * Lets a flow be collected by running it in a producer coroutine that is itself the channel it
 * sends into. FlowParams sets the channel's capacity and overflow, ProducerBlock runs collectTo
 * with the coroutine as its scope, and collectProducer drains the same object as a receive channel
 * into a collector. Every Channel call is delegated to produced, so both ends share one buffer,
 * and completion or cancellation closes that buffer so the draining ends.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlin.coroutines.cancellation.CancellationException

// The pieces collectFlow is made of, handed on to kotlinx.coroutines where it has them.

/** The scope collectFlow runs in. */
interface ResultSource<T> : CoroutineScope

/** A flow that produces its values into a channel: the context, capacity and overflow it does so with. */
abstract class FlowParams<T>(
    @JvmField val context: CoroutineContext,
    @JvmField val capacity: Int,
    @JvmField val onBufferOverflow: BufferOverflow
) {
    /** Sends the flow's values into scope. */
    abstract suspend fun collectTo(scope: ProducerScope<T>)
}

/** The body of the producing coroutine: the flow sends its values into it. */
class ProducerBlock<T>(@JvmField val flowParams: FlowParams<T>, completion: Any?) : suspend (ProducingCoroutine) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: ProducingCoroutine) {
        // The cast is unchecked: the coroutine is typed for Any?, so the caller must pair it with
        // a flow of matching T.
        flowParams.collectTo(scope as ProducerScope<T>)
    }
}

/**
 * A coroutine that is also the channel it produces into: the channel is closed when the coroutine
 * completes, and closed with the cause when it is cancelled.
 */
@OptIn(InternalCoroutinesApi::class)
class ProducingCoroutine(parentContext: CoroutineContext, private val produced: Channel<Any?>) :
    AbstractCoroutine<Unit>(parentContext, true, true), ProducerScope<Any?>, Channel<Any?> by produced {

    override val channel: SendChannel<Any?>
        get() = this

    override val isActive: Boolean
        get() = super.isActive

    override fun onCompleted(value: Unit) {
        // Normal completion closes the channel, so a receiver still gets the buffered elements and
        // then stops.
        produced.close()
    }

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        // Closing with the cause makes a waiting receiver fail with it instead of ending quietly.
        produced.close(cause)
    }

    override fun cancel(cause: CancellationException?) {
        // A repeated cancel is ignored once the job is already cancelling.
        if (isCancelled) return
        cancelInternal(cause ?: CancellationException("ProducingCoroutine was cancelled"))
    }

    override fun cancelInternal(cause: Throwable) {
        // Other causes are wrapped, with the original kept as the cause, so the channel and the
        // job both see a CancellationException.
        val exception = cause as? CancellationException ?: CancellationException(cause.message, cause)
        // The channel is cancelled first, which drops buffered elements and wakes suspended
        // senders and receivers, before the job itself is cancelled.
        produced.cancel(exception)
        cancelCoroutine(exception)
    }

    @Deprecated(level = DeprecationLevel.HIDDEN, message = "Binary compatibility")
    override fun cancel(cause: Throwable?): Boolean {
        cancelInternal(cause ?: CancellationException("ProducingCoroutine was cancelled"))
        return true
    }
}

/** A channel of the given capacity and overflow; flags is unused. */
fun createChannel(capacity: Int, flags: Int, onBufferOverflow: BufferOverflow): Channel<Any?> =
    Channel(capacity, onBufferOverflow)

/** The context a new coroutine gets: original with appended added; isNewCoroutine is unused. */
fun newContextOf(original: CoroutineContext, appended: CoroutineContext, isNewCoroutine: Boolean): CoroutineContext =
    original + appended

/** The context of the scope. */
fun ResultSource<*>.provideResult(): CoroutineContext = coroutineContext

/** Emits everything the coroutine produces to producer, cancelling the channel at the end if consume is set. */
@Suppress("UNCHECKED_CAST")
suspend fun <T> collectProducer(producer: FlowCollector<T>, coroutine: ProducingCoroutine, consume: Boolean) {
    val channel = coroutine as ReceiveChannel<T>
    // With consume, emitAll cancels the channel when emitting stops, even by an exception; the
    // loop below leaves it open.
    if (consume) {
        producer.emitAll(channel)
    } else {
        // The loop ends once the channel is closed and drained, and rethrows the close cause if
        // there is one.
        for (element in channel) {
            producer.emit(element)
        }
    }
}
