/*
 * Turns a request's default command into a finished task. Both request types come down to the
 * RequestData overload.
 */
package unnamed;

import com.google.android.gms.cast.MediaError;

/**
 * Tasks that answer a request with its default command: success, or the command's media error as
 * a failure. A request without a default command succeeds.
 */
public final class DefaultCommandTasks {
    private DefaultCommandTasks() {
    }

    public static PendingTask forRequest(RequestParcelable request) {
        return forRequest(request.requestInfo);
    }

    public static PendingTask forRequest(BundleParcelable request) {
        return forRequest(request.data);
    }

    public static PendingTask forRequest(RequestData requestInfo) {
        // Nothing here catches an exception from the handler, so it reaches the caller.
        DefaultCommandHandler command = requestInfo.task;
        // With no command to run, the request counts as done, with a null result.
        if (command == null) {
            return TaskResults.completed(null);
        }
        // The command runs on the caller's thread before the task is built.
        MediaError error = command.execute().error;
        // A media error becomes a failed task through MediaErrorException; no error means a
        // completed task with a null result.
        return error == null ? TaskResults.completed(null) : TaskResults.failed(new MediaErrorException(error));
    }
}
