/*
 * Runs submitted commands one at a time on a wrapped executor. execute queues each command wrapped
 * in a SerialExecutorTask and, if nothing is active, passes the head of the queue to the executor.
 * scheduleNext polls the next task and sets active to null when the queue is empty. It takes no
 * lock itself; execute calls it while holding lock.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
    /**
     * Null means no task is running, so the next execute starts one at once.
     */
    public Runnable active;
    public final Executor executor;

    public final Object lock;

    public final ArrayDeque tasks;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
        this.tasks = new ArrayDeque();
        this.lock = new Object();
    }

    public final boolean hasPending() {
        boolean pending;
        synchronized (this.lock) {
            pending = !this.tasks.isEmpty();
        }
        return pending;
    }

    public final void scheduleNext() {
        Runnable runnable = (Runnable) this.tasks.poll();
        this.active = runnable;
        if (runnable != null) {
            this.executor.execute(runnable);
        }
    }

    @Override
    public final void execute(Runnable command) {
        synchronized (this.lock) {
            this.tasks.add(new SerialExecutorTask(13, this, command, false));
            if (this.active == null) {
                scheduleNext();
            }
        }
    }
}
