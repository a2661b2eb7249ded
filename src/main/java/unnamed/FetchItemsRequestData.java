/*
 * Immutable request for the queue items around itemId.
 */
package unnamed;

/**
 * A request for the queue items after (nextCount) or before (prevCount) an item.
 */
public final class FetchItemsRequestData {
    public final RequestData requestInfo;
    public final int itemId;
    /**
     * Both counts are boxed so an unwanted direction can be null, as with nextCount 5 and
     * prevCount null.
     */
    public final Integer nextCount;
    public final Integer prevCount;

    public FetchItemsRequestData(RequestData requestInfo, int itemId, Integer nextCount, Integer prevCount) {
        this.requestInfo = requestInfo;
        this.itemId = itemId;
        this.nextCount = nextCount;
        this.prevCount = prevCount;
    }
}
