// Stand-in for androidx.drawerlayout.widget.DrawerLayout (outside code, obfuscated member names):
// d(gravity) finds the drawer at an edge (3 left, 5 right), g(drawer) its lock mode (0 unlocked),
// b(drawer) closes it; D is set once the children got a cancel event.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class DrawerLayout extends ViewGroup {
    public boolean D;

    public DrawerLayout(Context context) {
        super(context);
    }

    public abstract View d(int gravity);

    public abstract int g(View drawer);

    public abstract void b(View drawer);

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        /** Whether the drawer is peeking. */
        public boolean c;

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
