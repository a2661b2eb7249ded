package unnamed;

import java.util.List;

/**
 * Fixed list of report items (threads, binaries); equality and hashing go through items.
 */
public class ItemList {
    public final List items;

    public ItemList(List items) {
        this.items = items;
    }

    @Override
    public String toString() {
        return this.items.toString();
    }
}
