package unnamed;

/**
 * Runs tasks in the background.
 */
public class TaskExecutor {
}
