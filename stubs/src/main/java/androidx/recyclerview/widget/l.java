// Stand-in for androidx.recyclerview.widget.l, the view holder of a recycler view (outside code,
// obfuscated name): holds the item's view in a.
package androidx.recyclerview.widget;

import android.view.View;

public abstract class l {
    public final View a;

    public l(View a) {
        this.a = a;
    }
}
