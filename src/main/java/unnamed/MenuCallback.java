/*
 * A single-method interface, so a lambda can implement it.
 */
package unnamed;

/**
 * Told when a sub-menu is about to open; returns whether it handled that.
 */
public interface MenuCallback {
    boolean onOpenSubMenu(MenuItemImpl subMenu);
}
