// Stand-in for androidx.recyclerview.widget.j, the layout manager of a recycler view (outside
// code, obfuscated name): w() is its item count and L(View) the adapter position of a child.
package androidx.recyclerview.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class j {
    public abstract int w();

    public static int L(View view) {
        return ((LayoutParams) view.getLayoutParams()).position;
    }

    /** Layout params of a child, carrying its adapter position. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int position;

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
