package unnamed;

/**
 * Target the encoders write their fields into.
 */
public interface EncodingContext {
}
