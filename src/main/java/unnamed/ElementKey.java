package unnamed;

/**
 * A ContextKey; WrappedKey wraps one around a base key.
 */
public interface ElementKey extends ContextKey {
}
