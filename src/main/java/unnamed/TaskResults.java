/*
 * Creates PendingTask instances and settles them through settle(result, failure), passing null for
 * the part that does not apply.
 */
package unnamed;

import java.util.concurrent.Callable;

/**
 * Makes tasks: already settled, or settled by a step run on an executor.
 */
public final class TaskResults {
    private TaskResults() {
    }

    public static PendingTask completed(Object result) {
        PendingTask task = new PendingTask();
        task.settle(result, null);
        return task;
    }

    public static PendingTask failed(Exception failure) {
        PendingTask task = new PendingTask();
        task.settle(null, failure);
        return task;
    }

    public static PendingTask submit(TaskExecutor executor, Callable step) {
        PendingTask task = new PendingTask();
        // The task is returned before step finishes unless the executor runs it inline, as
        // TaskExecutors.direct does; an Exception from step becomes the failure.
        executor.execute(() -> {
            try {
                task.settle(step.call(), null);
            } catch (Exception e) {
                task.settle(null, e);
            }
        });
        return task;
    }
}
