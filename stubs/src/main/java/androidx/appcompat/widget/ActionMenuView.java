// Stand-in for androidx.appcompat.widget.ActionMenuView (outside code): G is its menu presenter,
// null until one is attached.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class ActionMenuView extends LinearLayout {
    public a G;

    public ActionMenuView(Context context) {
        super(context);
    }
}
