package unnamed;

import java.util.ArrayDeque;
import java.util.logging.Logger;

/**
 * Task runner: ready tasks wait in readyTasks, and c() hands out the next one. Work runs on its
 * backend a.
 */
public final class xF {
    public static final Logger i = Logger.getLogger(xF.class.getName());
    public final Gq a;
    public final ArrayDeque readyTasks = new ArrayDeque();

    public xF(Gq a) {
        this.a = a;
    }

    /** The next ready task, or null when none is waiting. Called while holding this runner. */
    public rF c() {
        return (rF) readyTasks.poll();
    }

    /** Runs one task once. */
    public static void a(xF runner, rF task) {
        task.runOnce();
    }
}
