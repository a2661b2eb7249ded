/*
 * Per-class operations on messages: merge from another message or from bytes[offset, limit) using
 * decoder registers, check initialization, and make immutable.
 */
package unnamed;

import java.io.IOException;

/**
 * How the runtime works on the messages of one class.
 */
public interface Schema {
    void mergeFrom(Object message, Object other);

    void mergeFromBytes(Object message, byte[] bytes, int offset, int limit, DecoderRegisters registers) throws IOException;

    boolean isInitialized(Object message);

    void makeImmutable(Object message);
}
