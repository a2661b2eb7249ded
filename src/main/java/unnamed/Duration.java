package unnamed;

/**
 * The duration of a response object. None of its fields is read.
 */
public final class Duration {
}
