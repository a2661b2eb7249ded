package unnamed;

/**
 * A ProgressCallback that tracks upload progress.
 */
public class ProgressTracker extends ProgressCallback {
}
