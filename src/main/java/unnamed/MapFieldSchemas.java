/*
 * A constant holder with a private constructor, so it is never instantiated.
 */
package unnamed;

/**
 * Reading LOADED makes sure the map-field support is loaded.
 */
public final class MapFieldSchemas {
    public static final int LOADED = 1;

    private MapFieldSchemas() {
    }
}
