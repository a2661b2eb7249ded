// Stand-in for androidx.recyclerview.widget.RecyclerView (outside code, under the obfuscated
// member names the code uses): a view group whose item animator, pending adapter updates and
// layout state are read by AdapterDataObservable and BackgroundTask kind 18.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.ViewGroup;

import unnamed.ItemAnimator;

public abstract class RecyclerView extends ViewGroup {
    /** The item animator, or null. */
    public ItemAnimator V;
    /** Set while a run of the pending item animations is posted. */
    public boolean v0;
    public final State p0 = new State();
    public AdapterHelper q;

    public RecyclerView(Context context) {
        super(context);
    }

    /** Throws when called during layout or scroll; message is the text to throw with. */
    public abstract void f(String message);

    /** Marks every item as changed; dispatchItemsChanged also tells the layout manager. */
    public abstract void R(boolean dispatchItemsChanged);

    /** Layout state: f is set when the data set changed structurally. */
    public static final class State {
        public boolean f;
    }

    /** Queue of adapter updates not yet applied. */
    public abstract static class AdapterHelper {
        /** Whether adapter updates are waiting to be applied. */
        public abstract boolean m();
    }
}
