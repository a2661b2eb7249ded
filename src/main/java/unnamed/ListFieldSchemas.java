/*
 * A constant holder with a private constructor, so it is never instantiated.
 */
package unnamed;

/**
 * Reading LOADED makes sure the list-field support is loaded.
 */
public final class ListFieldSchemas {
    public static final int LOADED = 1;

    private ListFieldSchemas() {
    }
}
