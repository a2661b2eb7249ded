/*
 * A mutable record of a holder with its start and end positions; every coordinate starts at zero.
 */
package unnamed;

/**
 * A pending move of one item's view, in pixels.
 */
public final class MoveInfo {
    public androidx.recyclerview.widget.RecyclerView.ViewHolder holder;
    public int fromX;
    public int fromY;
    public int toX;
    public int toY;
}
