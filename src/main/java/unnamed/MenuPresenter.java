/*
 * Only two calls are defined; nothing here keeps the context or the menu, so an implementation
 * must store them itself.
 */
package unnamed;

import android.content.Context;

/**
 * Presents a menu: set up once for its menu, then told when a sub-menu is selected (returns
 * whether it handled it).
 */
public interface MenuPresenter {
    void initForMenu(Context context, MenuBuilder menu);

    boolean onSubMenuSelected(MenuItemImpl subMenu);
}
