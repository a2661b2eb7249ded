/*
 * Adds a fixed arity to a ContinuationStep. Subclasses implement create to build a fresh instance
 * bound to the completion they are given.
 */
package unnamed;

/**
 * A suspend lambda: a ContinuationStep with its arity, which create() copies onto a new
 * completion.
 */
public abstract class SuspendLambda extends ContinuationStep {
    public final int arity;

    public SuspendLambda(int arity, Continuation completion) {
        super(completion);
        this.arity = arity;
    }

    public abstract Continuation create(Continuation completion);
}
