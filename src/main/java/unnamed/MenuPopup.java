/*
 * Base for popup menus that show their items in a list. Subclasses supply positioning, gravity,
 * anchor, modality and dismissal handling. This class turns a tap in the list into a menu item
 * action, and offers static helpers to measure the content width and to detect visible icons. Its
 * presenter hooks for init and submenus do nothing and return false.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

/**
 * Base class for menu popups that show their items in a list.
 */
public abstract class MenuPopup implements MenuPresenter, MenuCallback, AdapterView.OnItemClickListener {

    public Rect epicenterBounds;

    public abstract void setForceShowIcon(boolean forceShow);

    public abstract void setGravity(int gravity);

    public abstract void setAnchorView(View anchor);

    @Override
    public final void initForMenu(Context context, MenuBuilder menu) {
    }

    @Override
    public final boolean onOpenSubMenu(MenuItemImpl subMenu) {
        return false;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A ListView wraps its adapter in a HeaderViewListAdapter when headers or footers are
        // added, so the wrapper is unwrapped to reach the MenuAdapter and its menu.
        final ListAdapter adapter = (ListAdapter) parent.getAdapter();
        MenuAdapter menuAdapter;
        if (adapter instanceof HeaderViewListAdapter) {
            menuAdapter =
                    (MenuAdapter) ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        } else {
            menuAdapter = (MenuAdapter) adapter;
        }

        int flags = 0;
        // Cascading popups pass flag 4 to performItemAction, and every other popup passes 0.
        if (this instanceof CascadingMenuPopup) {
            flags = 4;
        }
        // The item is read from the list's own adapter, so position, which counts any header rows,
        // maps to the right item.
        menuAdapter.adapterMenu.performItemAction((MenuItem) adapter.getItem(position), this, flags);
    }

    @Override
    public final boolean onSubMenuSelected(MenuItemImpl subMenu) {
        return false;
    }

    public abstract void setHorizontalOffset(int offset);

    public abstract void setVerticalOffset(int offset);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener listener);

    public abstract void setModal(boolean modal);

    public abstract void setMenu(MenuBuilder menu);

    // Widest measured item, capped at xOffset.
    public static int measureContentWidth(ListAdapter adapter, Context context, int xOffset) {
        int maxWidth = 0;
        View itemView = null;
        int itemType = 0;
        // Unspecified specs let each item report its natural width.
        final int widthMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int heightMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int count = adapter.getCount();
        FrameLayout itemParent = null;
        for (int i = 0; i < count; i++) {
            final int positionType = adapter.getItemViewType(i);
            // A view is recycled only between items of the same view type. A change of type
            // discards it so getView inflates afresh.
            if (positionType != itemType) {
                itemType = positionType;
                itemView = null;
            }

            // A single FrameLayout is created on the first item and reused as the parent passed to
            // getView. An empty adapter creates none and returns 0.
            if (itemParent == null) {
                itemParent = new FrameLayout(context);
            }
            itemView = adapter.getView(i, itemView, itemParent);
            itemView.measure(widthMeasureSpec, heightMeasureSpec);
            final int itemWidth = itemView.getMeasuredWidth();

            // Stops at the first item that reaches the cap. With xOffset 250, widths 120 and 300
            // return 250, while widths 120 and 180 return 180.
            if (itemWidth >= xOffset) {
                return xOffset;
            } else if (itemWidth > maxWidth) {
                maxWidth = itemWidth;
            }
        }

        return maxWidth;
    }

    public static boolean hasVisibleIcons(MenuBuilder menu) {
        // True as soon as one visible item has an icon. Icons on hidden items are ignored, and an
        // empty menu gives false.
        for (int i = 0, count = menu.items.size(); i < count; i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible() && item.getIcon() != null) {
                return true;
            }
        }
        return false;
    }
}
