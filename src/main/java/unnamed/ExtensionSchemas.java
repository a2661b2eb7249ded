/*
 * One shared ExtensionSupport, created at class load and never replaced.
 */
package unnamed;

/**
 * The extension support schemas are built with.
 */
public final class ExtensionSchemas {
    public static final ExtensionSupport DEFAULT = new ExtensionSupport();

    private ExtensionSchemas() {
    }
}
