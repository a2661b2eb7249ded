package unnamed;

/**
 * The result a TaggedValue is filled in with once its work is done.
 */
public final class TaggedValueResult {
}
