/*
 * Holds the accepted values as given; the constructor stores the collection reference it receives.
 */
package unnamed;

import java.util.Collection;

/**
 * Accepts the values in the collection.
 */
public final class ValueSetCondition {
    public final Collection values;

    public ValueSetCondition(Collection values) {
        this.values = values;
    }
}
