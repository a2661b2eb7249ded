/*
 * Exposes only the item count that a layout pass needs.
 */
package unnamed;

/**
 * The state of a recycler view during layout.
 */
public interface RecyclerState {
    int getItemCount();
}
