/*
 * Holds two shared registry entries, created once at class load and never replaced.
 */
package unnamed;

/**
 * The two default registries, primary first.
 */
public final class DefaultRegistries {
    public static final RegistryEntry PRIMARY = new RegistryEntry();
    public static final RegistryEntry SECONDARY = new RegistryEntry();

    private DefaultRegistries() {
    }
}
