/*
 * Mutable record of one change's two holders and the old view's start and end positions.
 */
package unnamed;

/**
 * A pending change: the old holder's view slides from (fromX, fromY) to (toX, toY) and fades out
 * while the new holder's view fades in. Either holder may be null.
 */
public final class ChangeInfo {
    public androidx.recyclerview.widget.RecyclerView.ViewHolder oldHolder;
    public androidx.recyclerview.widget.RecyclerView.ViewHolder newHolder;
    /**
     * The start position; the move ends at (toX, toY).
     */
    public int fromX;
    public int fromY;
    public int toX;
    public int toY;
}
