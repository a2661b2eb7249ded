package unnamed;

import java.util.AbstractList;
import java.util.List;

/**
 * Fixed list of report items (threads, binaries). It is itself a List of the items, so items
 * equals another ItemList with the same elements.
 */
public class ItemList extends AbstractList {
    public final List items;

    public ItemList(List items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return this.items.get(index);
    }

    @Override
    public int size() {
        return this.items.size();
    }
}
