/*
 * Stores a tag and formats text but logs nothing itself. Formatting uses String.format with the
 * default locale.
 */
package unnamed;

/**
 * A log with its own tag: callers pass tag and format(..) to android.util.Log.
 */
public class MessageFormatter {
    public final String tag;

    public MessageFormatter(String tag) {
        this.tag = tag;
    }

    /**
     * Fills the arguments into the message; a message without arguments is returned as it is.
     */
    public final String format(String message, Object... args) {
        // A % in a message without arguments is kept as it is and not read as a format.
        return args.length == 0 ? message : String.format(message, args);
    }
}
