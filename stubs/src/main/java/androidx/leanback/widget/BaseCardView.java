// Stand-in for androidx.leanback.widget.BaseCardView (outside code): animateInfoOffset(boolean)
// is the step BackgroundTask kind 1 posts with true.
package androidx.leanback.widget;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BaseCardView extends FrameLayout {
    public BaseCardView(Context context) {
        super(context);
    }

    public abstract void animateInfoOffset(boolean shown);
}
