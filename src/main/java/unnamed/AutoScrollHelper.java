/*
 * Shared state for the per-frame scroll task; the flags and references are public so that the task
 * can set and read them directly. Subclasses implement shouldAnimate against listView's current
 * position.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;

/**
 * Scrolls listView while a touch stays near the edge of target, one step per animation frame
 * (BackgroundTask kind 0). animating is set while scrolling runs, needsReset while the scroller
 * still has to be started, needsCancel while target still has to get a cancel event.
 * shouldAnimate() tells whether there is still room to scroll.
 */
public abstract class AutoScrollHelper {
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;
    public AutoScroller scroller;
    public View target;
    public ListView listView;

    public abstract boolean shouldAnimate();
}
