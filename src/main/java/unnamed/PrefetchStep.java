/*
 * A task continuation kept for prefetch requests. It holds the channel, the request and the
 * sender's id, but its then method reads none of them and hands back the task it was given, with
 * no added work.
 */
package unnamed;

/**
 * The step after a prefetch request's first step: the request completes as that step did.
 */
public final class PrefetchStep implements PendingTask.Continuation {
    public final ReceiverMediaControlChannel channel;
    public final PrefetchRequestData request;
    public final String senderId;

    public PrefetchStep(ReceiverMediaControlChannel channel, PrefetchRequestData request, String senderId) {
        this.channel = channel;
        this.request = request;
        this.senderId = senderId;
    }

    @Override
    public PendingTask then(PendingTask task) {
        return task;
    }
}
