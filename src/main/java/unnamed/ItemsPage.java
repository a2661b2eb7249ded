package unnamed;

import java.util.List;

/**
 * One page of items: the total count, the paging info and the items on this page.
 */
public final class ItemsPage {
    public final int totalCount;
    public final PagingInfo pagingInfo;
    public final List items;

    public ItemsPage(int totalCount, PagingInfo pagingInfo, List items) {
        this.totalCount = totalCount;
        this.pagingInfo = pagingInfo;
        this.items = items;
    }
}
