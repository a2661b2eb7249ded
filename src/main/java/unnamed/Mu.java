package unnamed;

/** Told when a PendingTask has settled, with the task. */
public interface Mu {
    void i(PendingTask completedTask);
}
