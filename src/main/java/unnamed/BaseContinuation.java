package unnamed;

/**
 * A ContinuationStep that completes a Continuation.
 */
public abstract class BaseContinuation extends ContinuationStep {
    public BaseContinuation(Continuation completion) {
        super(completion);
    }
}
