/*
 * Pushes a whole-data-set change to the RecyclerView of each registered observer, last-registered
 * first: each is checked against layout or scroll, flagged as structurally changed, has its data
 * marked completely changed, and gets a layout request unless adapter updates are pending.
 */
package unnamed;

import android.database.Observable;

import androidx.recyclerview.widget.RecyclerView;

public final class AdapterDataObservable extends Observable {

    public final void notifyChanged() {
        for (int i = this.mObservers.size() - 1; i >= 0; i--) {
            RecyclerView recyclerView = ((AdapterItemHolder) this.mObservers.get(i)).recyclerView;
            recyclerView.assertNotInLayoutOrScroll(null);
            recyclerView.state.structureChanged = true;
            recyclerView.processDataSetCompletelyChanged(true);
            if (!recyclerView.adapterHelper.hasPendingUpdates()) {
                recyclerView.requestLayout();
            }
        }
    }
}
