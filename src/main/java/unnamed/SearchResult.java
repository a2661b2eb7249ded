/*
 * Immutable data for one search hit, set once in the constructor.
 */
package unnamed;

/**
 * One search hit as the search provider shows it: the item's name as title, its type, the chosen
 * image, its URI and, as subtitle, the item's JSON.
 */
public final class SearchResult {
    public final String title;
    public final SearchResultType type;
    /**
     * All five values are stored as given, with no null checks.
     */
    public final String imageUrl;
    public final String uri;
    public final String subtitle;

    public SearchResult(String title, SearchResultType type, String imageUrl, String uri, String subtitle) {
        this.title = title;
        this.type = type;
        this.imageUrl = imageUrl;
        this.uri = uri;
        this.subtitle = subtitle;
    }
}
