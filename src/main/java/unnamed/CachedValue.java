package unnamed;

/**
 * A value kept once computed.
 */
public final class CachedValue {
}
