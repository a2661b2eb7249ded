/*
 * Keeps only the recycler view whose adapter data it observes.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Observer of an adapter's data, registered with its AdapterDataObservable for one recycler view.
 */
public final class AdapterItemHolder {
    public RecyclerView recyclerView;
}
