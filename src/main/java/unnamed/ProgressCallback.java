package unnamed;

/**
 * Told the running total of some progress, such as bytes written.
 */
public class ProgressCallback {
    public void onProgress(long progress) {
    }
}
