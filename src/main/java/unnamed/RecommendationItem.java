/*
 * A mutable holder for one recommendation. The link's URI sits in a nested Link object, which
 * stays null until it is set.
 */
package unnamed;

/**
 * A recommended item: title, description, image and the link it opens.
 */
public final class RecommendationItem {
    public String title;
    public String description;
    public ImageUrl image;
    public Link link;

    public static final class Link {
        public String uri;
    }
}
