/*
 * Keeps the items in order in an ArrayList, and subclasses decide what acting on an item means.
 */
package unnamed;

import android.view.MenuItem;

import java.util.ArrayList;

/**
 * A menu's items. performItemAction runs an item's action for a presenter, with flags saying how
 * the menu closes afterwards, and returns whether the item was handled.
 */
public abstract class MenuBuilder {
    public final ArrayList<MenuItem> items = new ArrayList<>();

    public MenuItem getItem(int index) {
        // No bounds check of its own: an index outside 0..size-1 throws IndexOutOfBoundsException.
        return items.get(index);
    }

    public abstract boolean performItemAction(MenuItem item, MenuPresenter presenter, int flags);
}
