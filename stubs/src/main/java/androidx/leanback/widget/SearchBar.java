// Stand-in for androidx.leanback.widget.SearchBar (outside code): speechOrbView is its speech orb,
// and autoStartRecognition is set before the orb is given the focus, so that speech recognition
// starts with it.
package androidx.leanback.widget;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

public class SearchBar extends RelativeLayout {
    public boolean autoStartRecognition;
    public View speechOrbView;

    public SearchBar(Context context) {
        super(context);
    }
}
