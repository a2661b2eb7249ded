/*
 * Passes bytes through to a wrapped stream and, after each array write, reports the running total
 * to a progress callback.
 */
package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ProgressOutputStream extends FilterOutputStream {

    public final ProgressCallback listener;
    public long bytesWritten;

    public ProgressOutputStream(OutputStream messageOutputStream, ProgressTracker progressTracker) {
        super(messageOutputStream);
        listener = progressTracker;
    }

    @Override
    public final void write(final byte[] buffer, final int offset, final int length) throws IOException {
        out.write(buffer, offset, length);
        // The count is cumulative: writes of 100 and then 50 bytes report 100, then 150.
        bytesWritten += length;
        listener.onProgress(bytesWritten);
    }
}
