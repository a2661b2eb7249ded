/*
 * Builds a tag by prefixing the name; for example "Worker" becomes "WM-Worker".
 */
package unnamed;

/**
 * Log tags of the work scheduler, which all share one prefix.
 */
public final class LogTags {
    private LogTags() {
    }

    public static String tagWithPrefix(String name) {
        return "WM-" + name;
    }
}
