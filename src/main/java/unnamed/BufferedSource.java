package unnamed;

import java.io.IOException;

/**
 * A source of bytes read through a buffer.
 */
public interface BufferedSource {
    void skip(long byteCount) throws IOException;
}
