package unnamed;

/**
 * The preview of a response object. None of its fields is read.
 */
public final class Preview {
}
