package unnamed;

import java.util.logging.Level;

/**
 * Log lines of the task runner, written at FINE level.
 */
public final class xG {
    private xG() {
    }

    public static void h(rF task, wF queue, String message) {
        xF.i.log(Level.FINE, queue + " " + task + ": " + message);
    }

    /** A duration in nanoseconds as whole milliseconds, e.g. "12 ms". */
    public static String m(long nanos) {
        return (nanos / 1000000L) + " ms";
    }
}
