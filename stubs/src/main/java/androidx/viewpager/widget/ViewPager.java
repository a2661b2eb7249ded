// Stand-in for androidx.viewpager.widget.ViewPager (outside code, obfuscated member names):
// m(int) sets its scroll state and k() repopulates its pages.
package androidx.viewpager.widget;

import android.content.Context;
import android.view.ViewGroup;

public abstract class ViewPager extends ViewGroup {
    public ViewPager(Context context) {
        super(context);
    }

    public abstract void m(int state);

    public abstract void k();
}
