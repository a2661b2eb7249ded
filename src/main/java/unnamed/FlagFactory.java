/*
 * Shares one URI among all the flags it creates.
 */
package unnamed;

import android.net.Uri;

/**
 * Makes flags read through one content URI.
 */
public final class FlagFactory {
    public final Uri uri;
    public final boolean optionOne;
    public final boolean optionTwo;

    public FlagFactory(Uri uri, boolean optionOne, boolean optionTwo) {
        this.uri = uri;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
    }

    public final ConfigFlag booleanFlag(String name, boolean defaultValue) {
        // Each call returns a new ConfigFlag with this factory's uri, so equal names still give
        // distinct objects.
        return new ConfigFlag(this.uri, name, defaultValue);
    }
}
