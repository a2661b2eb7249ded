/*
 * Immutable wrapper for a count of bytes; BodyImpl uses it for a body's known length.
 */
package unnamed;

/**
 * A number of bytes.
 */
public final class ByteCount {
    public final long value;

    public ByteCount(long value) {
        this.value = value;
    }
}
