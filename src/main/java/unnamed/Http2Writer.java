package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes HTTP/2 frames to a connection's output.
 */
public final class Http2Writer {
    public final OutputStream sink;

    public Http2Writer(OutputStream sink) {
        this.sink = sink;
    }

    /** Writes a RST_STREAM frame (type 3) ending streamId with errorCode. */
    public synchronized void rstStream(int streamId, int errorCode) throws IOException {
        byte[] frame = new byte[13];
        // 9-byte header: 24-bit length 4, type 3, flags 0, 31-bit stream id; then the error code.
        frame[2] = 4;
        frame[3] = 3;
        putInt(frame, 5, streamId & 0x7fffffff);
        putInt(frame, 9, errorCode);
        sink.write(frame);
        sink.flush();
    }

    private static void putInt(byte[] bytes, int offset, int value) {
        bytes[offset] = (byte) (value >>> 24);
        bytes[offset + 1] = (byte) (value >>> 16);
        bytes[offset + 2] = (byte) (value >>> 8);
        bytes[offset + 3] = (byte) value;
    }
}
