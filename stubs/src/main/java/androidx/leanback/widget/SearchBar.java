// Stand-in for androidx.leanback.widget.SearchBar (outside code, obfuscated member names): o is
// its text field and w is set once the field should keep the focus.
package androidx.leanback.widget;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

public class SearchBar extends RelativeLayout {
    public boolean w;
    public View o;

    public SearchBar(Context context) {
        super(context);
    }
}
