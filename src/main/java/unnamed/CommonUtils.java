package unnamed;

/** Task helpers. */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** A task that has already failed with the failure. */
    public static PendingTask failedTask(Exception failure) {
        TaskSource source = new TaskSource();
        source.setFailure(failure);
        return source.task;
    }
}
