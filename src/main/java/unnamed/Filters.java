/*
 * The two constants can only be told apart by identity, since both wrap a null condition.
 */
package unnamed;

/**
 * The two filters that accept every value and none.
 */
public final class Filters {
    public static final Filter MATCH_ALL = new Filter(null);
    public static final Filter MATCH_NONE = new Filter(null);

    private Filters() {
    }
}
