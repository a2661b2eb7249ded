// Stand-in for androidx.customview.widget.ViewDragHelper (outside code): drags views; edgeSize is
// the edge size in pixels, smoothSlideViewTo(view, left, top) slides a view there.
package androidx.customview.widget;

import android.view.View;

public abstract class ViewDragHelper {
    public int edgeSize;

    public abstract boolean smoothSlideViewTo(View view, int left, int top);
}
