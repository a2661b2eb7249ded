/*
 * A Flag subclass with a uri, name and boolean default, adding no behavior.
 */
package unnamed;

import android.net.Uri;

/**
 * A Flag made through FlagFactory.booleanFlag.
 */
public final class ConfigFlag extends Flag {
    public ConfigFlag(Uri uri, String name, boolean defaultValue) {
        super(uri, name, defaultValue);
    }
}
