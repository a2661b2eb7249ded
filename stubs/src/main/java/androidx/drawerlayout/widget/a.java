// Stand-in for androidx.drawerlayout.widget.a, a drawer layout's drag callback (outside code,
// obfuscated names): j is its drag helper, i the edge gravity it serves, l the drawer layout.
package androidx.drawerlayout.widget;

import android.view.View;

public abstract class a {
    public DragHelper j;
    public int i;
    public DrawerLayout l;

    /** Drags views: o is the edge size in pixels, v(view, left, top) slides a view there. */
    public abstract static class DragHelper {
        public int o;

        public abstract boolean v(View view, int left, int top);
    }
}
