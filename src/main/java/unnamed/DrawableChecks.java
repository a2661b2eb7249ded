/*
 * Static helper with a single check to run before mutating a drawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableChecks {
    private DrawableChecks() {
    }

    /**
     * Whether mutate() gives the drawable state of its own. A drawable without constant state
     * shares none, so there is nothing to split off.
     */
    public static boolean canSafelyMutate(Drawable drawable) {
        // The drawable must not be null, because it is dereferenced directly.
        return drawable.getConstantState() != null;
    }
}
