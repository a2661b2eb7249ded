/*
 * Holds one int constant, LOADED, which is 1; the class cannot be instantiated.
 */
package unnamed;

/**
 * Reading LOADED makes sure the new-instance support is loaded.
 */
public final class NewInstanceSchemas {
    public static final int LOADED = 1;

    private NewInstanceSchemas() {
    }
}
