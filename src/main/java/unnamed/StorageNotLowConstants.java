/*
 * Defines STATE_NONE and, on class load, builds a prefixed log tag and checks it is non-null.
 */
package unnamed;

public abstract class StorageNotLowConstants {
    public static final int STATE_NONE = 0;
    static {
        Preconditions.checkNotNullExpression(LogTags.tagWithPrefix("StorageNotLowTracker"), "tagWithPrefix(\"StorageNotLowTracker\")");
    }
}
