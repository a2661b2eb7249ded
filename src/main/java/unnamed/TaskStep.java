/*
 * A Callable whose call returns request unchanged, whatever kind holds, so submitting it yields a
 * task that already carries the request.
 */
package unnamed;

import java.util.concurrent.Callable;

/**
 * A first step of a task; kind 5 (prefetch) gives its request as the result.
 */
public final class TaskStep implements Callable<Object> {
    public final int kind;
    public final Object request;

    public TaskStep(int kind, Object request) {
        this.kind = kind;
        this.request = request;
    }

    @Override
    public Object call() {
        return this.request;
    }
}
