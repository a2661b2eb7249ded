/*
 * Subclasses supply the adapter methods; adapterMenu stays null until assigned.
 */
package unnamed;

import android.widget.BaseAdapter;

/**
 * List adapter over the items of adapterMenu.
 */
public abstract class MenuAdapter extends BaseAdapter {
    public MenuBuilder adapterMenu;
}
