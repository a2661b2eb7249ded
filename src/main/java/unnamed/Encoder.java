/*
 * Single-method interface that takes the value and its target as plain Objects.
 */
package unnamed;

/**
 * Writes a value into an encoding context.
 */
public interface Encoder {
    void encode(Object value, Object context);
}
