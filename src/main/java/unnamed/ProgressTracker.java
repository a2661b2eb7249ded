/*
 * Uses kind 0 and no player state manager, so both inherited onProgress calls do nothing.
 */
package unnamed;

/**
 * A ProgressCallback that tracks upload progress.
 */
public class ProgressTracker extends ProgressCallback {
    public ProgressTracker() {
        super(0, null);
    }
}
