/*
 * Immutable description of a boolean flag; it records where the value lives but reads nothing
 * itself.
 */
package unnamed;

import android.net.Uri;

/**
 * A boolean config flag: its name, the content URI it is read through and its default.
 */
public class Flag {
    public final Uri uri;
    public final String name;
    public final boolean defaultValue;

    public Flag(Uri uri, String name, boolean defaultValue) {
        this.uri = uri;
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
