// Stand-in for androidx.recyclerview.widget.StaggeredGridLayoutManager (outside code):
// checkForGaps() is the gap check BackgroundTask kind 22 runs.
package androidx.recyclerview.widget;

public abstract class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public abstract boolean checkForGaps();
}
