/*
 * Runs a flow's producer block inside a new ProducingCoroutine that sends into a channel sized
 * from flowParams, then passes that coroutine to collectProducer so the given collector receives
 * what it produces.
 */
package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

suspend fun <T> ResultSource<T>.collectFlow(producer: FlowCollector<T>, flowParams: FlowParams<T>): Unit {
    // A capacity of -3 is produced as Channel.BUFFERED.
    val capacity = if (flowParams.capacity == -3) Channel.BUFFERED else flowParams.capacity;
    val start = CoroutineStart.ATOMIC;
    val block = ProducerBlock(flowParams, null);
    val channel = createChannel(capacity, 4, flowParams.onBufferOverflow)
    val mergedContext = newContextOf(provideResult(), flowParams.context, true);
    val newDispatcher = Dispatchers.Default
    // When the merged context carries no interceptor, Dispatchers.Default is added so the producer
    // coroutine has a dispatcher to run on.
    val context = if (mergedContext !== newDispatcher && mergedContext[ContinuationInterceptor] == null) mergedContext + newDispatcher else mergedContext
    val coroutine = ProducingCoroutine(context, channel);
    coroutine.start(start, coroutine, block);
    collectProducer(producer, coroutine, true)
}
