/*
 * Owns one PendingTask and settles it: setResult passes a null failure, and setFailure passes a
 * null result.
 */
package unnamed;

/** Settles its task: the side of a PendingTask that gives the result or the failure. */
public final class TaskSource {
    public final PendingTask task = new PendingTask();

    public void setResult(Object result) {
        task.settle(result, null);
    }

    public void setFailure(Exception failure) {
        task.settle(null, failure);
    }
}
