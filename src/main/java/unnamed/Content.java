/*
 * A data holder for the list of item containers in one content entry.
 */
package unnamed;

import java.util.List;

/**
 * One content entry of an experiences answer: its containers of items.
 */
public final class Content {
    /**
     * Public and mutable; it can be null until filled.
     */
    public List<ItemsContainer> containers;
}
