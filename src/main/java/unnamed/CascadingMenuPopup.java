package unnamed;

/**
 * A menu popup that opens sub-menus beside itself.
 */
public abstract class CascadingMenuPopup extends MenuPopup {
}
