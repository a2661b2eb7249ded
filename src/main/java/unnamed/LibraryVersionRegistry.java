package unnamed;

/**
 * Shared registry of library versions, created once by the user-agent factory.
 */
public final class LibraryVersionRegistry {
    public static volatile LibraryVersionRegistry instance;

    public final int kind;

    public LibraryVersionRegistry(int kind) {
        this.kind = kind;
    }
}
