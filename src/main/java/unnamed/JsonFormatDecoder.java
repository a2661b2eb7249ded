package unnamed;

/**
 * A Decoder of the JSON format.
 */
public interface JsonFormatDecoder extends Decoder {
}
