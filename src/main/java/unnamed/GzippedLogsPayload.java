/*
 * Wraps raw log bytes as a session file named "logs". It offers them either as a stream over the
 * raw bytes or as a gzip-compressed file payload named "logs_file", and both paths treat null or
 * empty data as absent and return null.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPOutputStream;

public final class GzippedLogsPayload implements SessionFile {
    public final byte[] data;

    public GzippedLogsPayload(byte[] data) {
        this.data = data;
    }

    @Override
    public final String getReportFileName() {
        return "logs";
    }

    /**
     * Compresses the whole array in memory. Null or empty data gives null rather than a payload
     * holding an empty gzip stream.
     */
    @Override
    public final FilePayload asFilePayload() {
        byte[] byteArray;
        FilePayload payload = null;
        if (this.data == null || this.data.length == 0) {
            byteArray = null;
        } else {
            try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                 GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream)) {
                gZIPOutputStream.write(this.data);
                // finish flushes the remaining deflated data and the gzip trailer. The streams
                // close only after toByteArray, so reading the bytes without this call would give
                // a truncated stream.
                gZIPOutputStream.finish();
                byteArray = byteArrayOutputStream.toByteArray();
            } catch (IOException e) {
                // A failed compression yields no payload
                byteArray = null;
            }
        }
        if (byteArray != null) {
            payload = new FilePayload("logs_file", byteArray);
        }
        return payload;
    }

    /**
     * Returns a new stream over the same array on each call, or null when there is no data.
     */
    @Override
    public final InputStream getStream() {
        if (this.data == null || this.data.length == 0) {
            return null;
        }
        return new ByteArrayInputStream(this.data);
    }
}
