/*
 * Implemented by a file attached to a crash session; it gives the file's report name, its payload
 * form and a stream of its bytes.
 */
package unnamed;

import java.io.InputStream;

/**
 * A file kept with a crash session: its name in the report, its payload form and its raw bytes.
 */
public interface SessionFile {
    String getReportFileName();

    FilePayload asFilePayload();

    InputStream getStream();
}
