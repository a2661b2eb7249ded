/*
 * Holds the parts of the receiver's session, and the queue state is built with a reference back to
 * this owner. The static completeRequest connects a task to a binder listener: once the task
 * settles, any failure becomes a MediaError, which is reported together with the request id.
 */
package unnamed;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.cast.MediaError;

/**
 * Owns the receiver's media session state: the connection to the senders, the state store, the
 * queue cache, the callbacks for queue results and the sink messages are forwarded to.
 */
public final class MediaSessionOwner {
    public static final MessageFormatter LOG = new MessageFormatter("MediaSessionOwner");

    public Object connection;
    public final MediaStateStore state = new MediaStateStore();
    /**
     * The queue receives this during field initialization, before callbacks and sink are set, so
     * its constructor must not read them; state is already built.
     */
    public final ReceiverQueueState queue = new ReceiverQueueState(this);
    public ReceiverMediaCallbacks callbacks;
    public RemoteMessageSink sink;

    /**
     * When the task settles, the listener is told the request's outcome: no error on success, the
     * task's media error (or a plain "ERROR" one) on failure.
     */
    public static void completeRequest(MediaSessionOwner owner, String senderId, long requestId, PendingTask task,
            RequestResultListener listener) {
        // The callback runs once the task settles, on success or failure, and reads only the
        // failure.
        task.addListener(TaskExecutors.direct, done -> {
            Exception failure = done.failure;
            MediaError error = null;
            if (failure instanceof MediaErrorException) {
                error = ((MediaErrorException) failure).error;
            } else if (failure != null) {
                // Any other failure gets the generic code; for example, an IOException on request
                // 7 reports MediaError("ERROR", 7, ...).
                error = new MediaError("ERROR", requestId, null, null, null);
            }
            try {
                listener.onResult(requestId, error);
            } catch (RemoteException e) {
                // A binder failure while reporting is logged and swallowed, so it never propagates
                // out of the task callback.
                Log.e(LOG.tag, LOG.format("Failed to report the result of request %d", requestId));
            }
        });
    }
}
