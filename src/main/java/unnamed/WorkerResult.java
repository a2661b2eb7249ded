package unnamed;

/**
 * The result of a worker's work (androidx.work.Worker.doWork()).
 */
public class WorkerResult {
}
