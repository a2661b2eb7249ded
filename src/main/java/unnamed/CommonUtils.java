/*
 * Static helpers that build an already-failed task and pass on missing-field reports.
 */
package unnamed;

/** Task helpers, and the missing-field failure of response readers. */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** A task that has already failed with the failure. */
    public static PendingTask failedTask(Exception failure) {
        // The failure is set before the task is returned, so callers only ever see it already
        // failed.
        TaskSource source = new TaskSource();
        source.setFailure(failure);
        return source.task;
    }

    /** Same as JsonReaders.missingField. */
    public static void missingField(ResponseReader reader, String name) {
        JsonReaders.missingField(reader, name);
    }
}
