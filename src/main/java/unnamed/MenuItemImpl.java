package unnamed;

/**
 * An item of a MenuBuilder menu.
 */
public abstract class MenuItemImpl {
}
