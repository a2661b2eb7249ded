/*
 * Holds the default PorterDuff mode for tinting; the class cannot be instantiated.
 */
package unnamed;

import android.graphics.PorterDuff;

public final class TintResources {
    /** Tint colors replace the drawable's colors where it is drawn. */
    public static final PorterDuff.Mode DEFAULT_TINT_MODE = PorterDuff.Mode.SRC_IN;

    private TintResources() {
    }
}
