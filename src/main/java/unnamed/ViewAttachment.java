/*
 * A static wrapper that reports whether a view is currently attached to a window.
 */
package unnamed;

import android.view.View;

public final class ViewAttachment {
    private ViewAttachment() {
    }

    public static boolean isAttachedToWindow(View view) {
        return view.isAttachedToWindow();
    }
}
