// Stand-in for androidx.appcompat.widget.Toolbar (outside code): menuView is its menu view, null
// until the menu is first built.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.ViewGroup;

public abstract class Toolbar extends ViewGroup {
    public ActionMenuView menuView;

    public Toolbar(Context context) {
        super(context);
    }
}
