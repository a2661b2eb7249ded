/*
 * A continuation that runs after a queue load and returns the task unchanged. When the task failed
 * with a MediaErrorException, it copies the load request's id into that error.
 */
package unnamed;

/**
 * After a queue load has failed, the media error is given the request's id.
 */
public final class QueueLoadStep implements PendingTask.Continuation {
    public final ReceiverMediaControlChannel channel;
    public final QueueLoadRequestData request;

    public QueueLoadStep(ReceiverMediaControlChannel channel, QueueLoadRequestData request) {
        this.channel = channel;
        this.request = request;
    }

    @Override
    public PendingTask then(PendingTask task) {
        // The load request keeps its id directly, not inside a RequestData as the insert request
        // does.
        if (task.failure instanceof MediaErrorException) {
            ((MediaErrorException) task.failure).error.requestId = this.request.requestId;
        }
        return task;
    }
}
