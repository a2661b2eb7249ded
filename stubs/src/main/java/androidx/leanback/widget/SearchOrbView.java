// Stand-in for androidx.leanback.widget.SearchOrbView (outside code): the orb view whose
// background color and elevation OrbAnimatorListener animates between mUnfocusedZ and mFocusedZ.
package androidx.leanback.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class SearchOrbView extends FrameLayout {
    public View mSearchOrbView;
    public float mFocusedZ;
    public float mUnfocusedZ;

    public SearchOrbView(Context context) {
        super(context);
    }
}
