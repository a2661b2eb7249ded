/*
 * Defines one method that runs the task against the given SuspendContinuation and returns its
 * outcome.
 */
package unnamed;

/**
 * A suspending call re-entered with its own continuation, which carries its label and result.
 */
public interface SuspendingTask {
    Object execute(SuspendContinuation continuation);
}
