package unnamed;

import android.view.View;
import android.widget.ListView;

/**
 * Scrolls list D while a touch stays near the edge of view p, one step per animation frame
 * (BackgroundTask kind 0). B is set while scrolling runs, z while the scroller n still has to be
 * started, A while view p still has to get a cancel event. e() tells whether there is still room
 * to scroll.
 */
public abstract class dp {
    public boolean B;
    public boolean z;
    public boolean A;
    public a5 n;
    public View p;
    public ListView D;

    public abstract boolean e();
}
