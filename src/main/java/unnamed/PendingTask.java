/*
 * settle is the single completion point: under the task's lock it records the outcome once and
 * takes the queued listener runnables, then runs them outside the lock. addListener either queues
 * a listener or, once the task has settled, runs it at once. then chains a continuation's task
 * into a new task.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A result that comes later: it settles once, with a result or a failure, and then runs its
 * listeners, each on its executor.
 */
public final class PendingTask {
    public interface Listener {
        void onComplete(PendingTask task);
    }

    public interface Continuation {
        PendingTask then(PendingTask task) throws Exception;
    }

    public boolean complete;
    public Object result;
    public Exception failure;
    private final ArrayList<Runnable> waiting = new ArrayList<>();

    void settle(Object result, Exception failure) {
        ArrayList<Runnable> ready;
        synchronized (this) {
            if (this.complete) {
                // Later settle calls are ignored, so the first result or failure wins.
                return;
            }
            this.complete = true;
            this.result = result;
            this.failure = failure;
            // The list is copied and cleared so listeners run outside the lock and cannot change
            // the list being walked.
            ready = new ArrayList<>(this.waiting);
            this.waiting.clear();
        }
        for (Runnable run : ready) {
            run.run();
        }
    }

    public PendingTask addListener(TaskExecutor executor, Listener listener) {
        // Wraps the listener so it always goes through executor, whether it is queued or run now.
        Runnable run = () -> executor.execute(() -> listener.onComplete(this));
        synchronized (this) {
            // Checked under the lock so a listener is either queued before settle copies the list
            // or run here afterward; it is never missed and never run twice.
            if (!this.complete) {
                this.waiting.add(run);
                return this;
            }
        }
        // Runs outside the lock, on the caller's thread, which then hands off to executor.
        run.run();
        return this;
    }

    /** Tells the listener on the thread that settles this task, or at once when it has settled. */
    public PendingTask addListener(Listener listener) {
        return addListener(TaskExecutors.direct, listener);
    }

    /**
     * A task that settles as the continuation's task does, once this one has settled.
     */
    public PendingTask then(TaskExecutor executor, Continuation continuation) {
        PendingTask next = new PendingTask();
        addListener(executor, done -> {
            try {
                // The continuation also receives a failed task and decides what to do with it. Its
                // returned task is forwarded to next on whichever thread settles it. A null return
                // throws NullPointerException here, which fails next.
                continuation.then(done).addListener(TaskExecutors.direct, last -> next.settle(last.result, last.failure));
            } catch (Exception e) {
                // An exception from the continuation settles next with that failure, so next does
                // not stay pending.
                next.settle(null, e);
            }
        });
        return next;
    }
}
