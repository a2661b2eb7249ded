/*
 * Base for one resumable step that keeps the continuation it finishes.
 */
package unnamed;

/**
 * One step of a suspended computation: the continuation it completes, and invokeSuspend, run with
 * the result it was resumed with.
 */
public abstract class ContinuationStep implements Continuation {
    /**
     * The step reports its final result to this continuation.
     */
    public final Continuation completion;

    public ContinuationStep(Continuation completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);
}
