package unnamed;

/**
 * The extensions known while parsing; a builder parses with it but reads nothing from it.
 */
public final class ExtensionRegistry {
}
