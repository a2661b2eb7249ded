// Stand-in for androidx.viewpager.widget.ViewPager (outside code): setScrollState(int)
// sets its scroll state and populate() repopulates its pages.
package androidx.viewpager.widget;

import android.content.Context;
import android.view.ViewGroup;

public abstract class ViewPager extends ViewGroup {
    public ViewPager(Context context) {
        super(context);
    }

    public abstract void setScrollState(int state);

    public abstract void populate();
}
