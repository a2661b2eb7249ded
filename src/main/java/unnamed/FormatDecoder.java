package unnamed;

/**
 * A decoder of some format.
 */
public interface FormatDecoder {
}
