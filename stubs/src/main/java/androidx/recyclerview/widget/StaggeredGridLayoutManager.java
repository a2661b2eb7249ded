// Stand-in for androidx.recyclerview.widget.StaggeredGridLayoutManager (outside code): O0() is the
// gap check BackgroundTask kind 22 runs.
package androidx.recyclerview.widget;

public abstract class StaggeredGridLayoutManager extends j {
    public abstract boolean O0();
}
