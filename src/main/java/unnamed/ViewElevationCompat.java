/*
 * A static wrapper that sets a view's absolute z by adjusting its translationZ.
 */
package unnamed;

import android.view.View;

public final class ViewElevationCompat {
    private ViewElevationCompat() {
    }

    public static void setZ(View view, float z) {
        view.setZ(z);
    }
}
