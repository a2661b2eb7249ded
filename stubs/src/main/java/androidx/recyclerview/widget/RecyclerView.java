// Stand-in for androidx.recyclerview.widget.RecyclerView (outside code): a view group whose item
// animator, pending adapter updates and layout state are read by AdapterDataObservable and
// BackgroundTask kind 18, with its view holder and layout manager.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import unnamed.ItemAnimator;

public abstract class RecyclerView extends ViewGroup {
    /** The item animator, or null. */
    public ItemAnimator itemAnimator;
    /** Set while a run of the pending item animations is posted. */
    public boolean postedAnimatorRunner;
    public final State state = new State();
    public AdapterHelper adapterHelper;

    public RecyclerView(Context context) {
        super(context);
    }

    /** Throws when called during layout or scroll; message is the text to throw with. */
    public abstract void assertNotInLayoutOrScroll(String message);

    /** Marks every item as changed; dispatchItemsChanged also tells the layout manager. */
    public abstract void processDataSetCompletelyChanged(boolean dispatchItemsChanged);

    /** Layout state: structureChanged is set when the data set changed structurally. */
    public static final class State {
        public boolean structureChanged;
    }

    /** Queue of adapter updates not yet applied. */
    public abstract static class AdapterHelper {
        /** Whether adapter updates are waiting to be applied. */
        public abstract boolean hasPendingUpdates();
    }

    /** A view holder: holds the item's view. */
    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /**
     * The layout manager: getChildCount() is its number of child views, getPosition(View) the
     * adapter position of a child.
     */
    public abstract static class LayoutManager {
        public abstract int getChildCount();

        public static int getPosition(View view) {
            // Static here and reads a plain position field; in the library getPosition is an
            // instance method that takes the layout position from the view holder the params hold.
            return ((LayoutParams) view.getLayoutParams()).position;
        }
    }

    /** Layout params of a child, carrying its adapter position. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int position;

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
