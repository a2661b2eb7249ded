// Stand-in for androidx.drawerlayout.widget.DrawerLayout (outside code): findDrawerWithGravity
// finds the drawer at an edge (3 left, 5 right), getDrawerLockMode(drawer) its lock mode (0
// unlocked), closeDrawer(drawer) closes it; childrenCanceledTouch is set once the children got a
// cancel event.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class DrawerLayout extends ViewGroup {
    public boolean childrenCanceledTouch;

    public DrawerLayout(Context context) {
        super(context);
    }

    public abstract View findDrawerWithGravity(int gravity);

    public abstract int getDrawerLockMode(View drawer);

    public abstract void closeDrawer(View drawer);

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        /** Whether the drawer is peeking. */
        public boolean isPeeking;

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
