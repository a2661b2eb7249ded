package unnamed;

import java.util.List;

/**
 * A container of recommended items.
 */
public final class ItemsContainer {
    public List<RecommendationItem> items;
}
