package unnamed;

/**
 * An Encoder of the JSON format.
 */
public interface JsonFormatEncoder extends Encoder {
}
