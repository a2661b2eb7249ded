package unnamed;

import java.io.IOException;

import okio.BufferedSource;

//Dedicated to discarding a source of data over a stream in HTTP/2.
//It ensures that the data from the source is consumed and discarded.
public final class SourceDiscardTask extends Task {

    public final Http2Connection connection;
    public final int streamId;
    public final BufferedSource source;
    public final int byteCount;

    public SourceDiscardTask(String name, Http2Connection connection, int streamId, BufferedSource source, int byteCount, boolean finished) {
        super(name, true);
        this.connection = connection;
        this.streamId = streamId;
        this.source = source;
        this.byteCount = byteCount;
    }

    @Override
    public final long runOnce() {
        try {
            PushObserver pushObserver = this.connection.pushObserver;
            pushObserver.getClass();
            Preconditions.checkNotNullParameter(source, "source");
            // Skips byteCount bytes so the unwanted data is read off the source rather than left
            // in it.
            source.skip(byteCount);
            // The stream is reset only after its data is skipped. An IOException from either call
            // ends the run silently.
            this.connection.writer.rstStream(this.streamId, 9);
            // The pending-push entry is removed while holding the connection's monitor.
            synchronized (this.connection) {
                this.connection.currentPushRequests.remove(Integer.valueOf(this.streamId));
            }
        } catch (IOException unused) {
        }
        // Always returns -1, including after a caught IOException.
        return -1L;
    }
}
