// Stand-in for androidx.appcompat.widget.ActionMenuView (outside code): presenter is its menu
// presenter, null until one is attached.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class ActionMenuView extends LinearLayout {
    public ActionMenuPresenter presenter;

    public ActionMenuView(Context context) {
        super(context);
    }
}
