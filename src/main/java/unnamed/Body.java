/*
 * Contract for request bodies; isConsumed lets callers check before writeTo or toByteArray whether
 * the body can still be read.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The body of an HTTP request.
 */
public interface Body {
    byte[] toByteArray() throws IOException;

    boolean isConsumed();

    /** Writes the body to stream and returns the number of bytes written. */
    long writeTo(OutputStream stream) throws IOException;

    /** The length in bytes, or null when unknown. */
    Long getLength();

    String asString(String contentType);

    boolean isEmpty();
}
