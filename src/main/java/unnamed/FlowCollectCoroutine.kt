package unnamed

suspend fun <T> ResultSource<T>.collectFlow(producer: Producer<T>, flowParams: FlowParams<T>): Unit {
    // A capacity of -3 is produced as -2.
    val capacity = if (flowParams.capacity == -3) -2 else flowParams.capacity;
    val start = StartMode.ATOMIC;
    val block = ProducerBlock(flowParams, null);
    val channel = createChannel(capacity, 4, flowParams.onBufferOverflow)
    val context1 = newContextOf(provideResult(), flowParams.context, true);
    val newDispatcher = defaultDispatcher
    // The default dispatcher is added only when the merged context lacks an interceptor and is not
    // already that dispatcher.
    val context2 = if (context1 !== newDispatcher && context1[CoroutineInterceptor] == null) context1 + newDispatcher else context1
    val coroutine = ProducingCoroutine(context2, channel);
    coroutine.start(start, coroutine, block);
    collectProducer(producer, coroutine, true)
}
