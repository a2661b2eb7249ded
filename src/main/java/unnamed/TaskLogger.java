/*
 * Formats task-runner messages and durations; log sends messages through TaskRunner's shared
 * logger.
 */
package unnamed;

import java.util.logging.Level;

/**
 * Log lines of the task runner, written at FINE level.
 */
public final class TaskLogger {
    private TaskLogger() {
    }

    public static void log(QueuedTask task, TaskQueue queue, String message) {
        TaskRunner.logger.log(Level.FINE, queue + " " + task + ": " + message);
    }

    /** A duration in nanoseconds as whole milliseconds, e.g. "12 ms". */
    public static String formatDuration(long nanos) {
        // Integer division truncates, so 12,999,999 ns gives "12 ms".
        return (nanos / 1000000L) + " ms";
    }
}
