package unnamed;

/**
 * The visual identity of a response object. None of its fields is read.
 */
public final class VisualIdentity {
}
