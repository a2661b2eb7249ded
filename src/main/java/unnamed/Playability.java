package unnamed;

/**
 * The playability of a response object. None of its fields is read.
 */
public final class Playability {
}
