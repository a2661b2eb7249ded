package unnamed;

/**
 * Encoder for a single field value.
 */
public interface ValueEncoder extends Encoder {
}
