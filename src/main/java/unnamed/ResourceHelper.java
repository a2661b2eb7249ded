/*
 * Looks up resource ids by name at run time through Resources.getIdentifier, limited to the app's
 * own package.
 */
package unnamed;

import android.content.Context;

/**
 * Resource lookups by name.
 */
public final class ResourceHelper {
    private ResourceHelper() {
    }

    /**
     * Returns the id of the named resource of the given type in the app's package, or 0 if there
     * is none.
     */
    public static int getResourceId(Context context, String name, String type) {
        // getIdentifier is a lookup by name, slower than a compiled R constant.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
