/*
 * Reads the insets at the root of a view's hierarchy and wraps them in WindowInsetsCompat.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public final class RootInsets {
    private RootInsets() {
    }

    /**
     * The insets dispatched to the root of the view's hierarchy, or null before the first
     * dispatch.
     */
    public static WindowInsetsCompat getRootWindowInsets(View view) {
        // getRootWindowInsets stays null until the view is attached and insets have been
        // dispatched, so callers must handle null.
        WindowInsets rootInsets = view.getRootWindowInsets();
        if (rootInsets == null) {
            return null;
        }
        // With a null view, the insets are wrapped without reading anything further from a view.
        return WindowInsetsCompat.toWindowInsetsCompat(rootInsets, null);
    }
}
