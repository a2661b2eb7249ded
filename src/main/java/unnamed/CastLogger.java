/*
 * A subclass that adds nothing; it passes its tag to MessageFormatter.
 */
package unnamed;

/**
 * The cast receiver's log: the same logger as MessageFormatter, under the name some callers use.
 */
public final class CastLogger extends MessageFormatter {
    public CastLogger(String tag) {
        super(tag);
    }
}
