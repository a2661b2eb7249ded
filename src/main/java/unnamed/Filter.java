/*
 * Immutable; the condition is fixed at construction and may be null.
 */
package unnamed;

/**
 * A filter on string values; condition holds the values it accepts. MATCH_ALL and MATCH_NONE in
 * Filters have no condition.
 */
public final class Filter {
    public final ValueSetCondition condition;

    public Filter(ValueSetCondition condition) {
        this.condition = condition;
    }
}
