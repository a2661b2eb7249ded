/*
 * A continuation that runs after a queue insert and returns the task unchanged. When the task
 * failed with a MediaErrorException, it first writes the insert's request id into that error.
 */
package unnamed;

/**
 * After a queue insert has failed, the media error is given the request's id.
 */
public final class QueueInsertStep implements PendingTask.Continuation {
    public final ReceiverMediaControlChannel channel;
    public final QueueInsertRequestData request;

    public QueueInsertStep(ReceiverMediaControlChannel channel, QueueInsertRequestData request) {
        this.channel = channel;
        this.request = request;
    }

    @Override
    public PendingTask then(PendingTask task) {
        // A null failure, or any other exception type, is left as it is.
        if (task.failure instanceof MediaErrorException) {
            ((MediaErrorException) task.failure).error.requestId = this.request.requestInfo.requestId;
        }
        return task;
    }
}
