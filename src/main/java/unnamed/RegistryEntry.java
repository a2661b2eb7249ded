package unnamed;

/**
 * One registry of the fixed pair kept by RegistryHolder.
 */
public final class RegistryEntry {
}
