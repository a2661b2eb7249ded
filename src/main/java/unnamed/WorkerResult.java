package unnamed;

/**
 * The result of a worker's work (androidx.work.Worker.f()).
 */
public class WorkerResult {
}
