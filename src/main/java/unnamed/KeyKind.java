package unnamed;

/**
 * The API a request key belongs to.
 */
public final class KeyKind {
}
