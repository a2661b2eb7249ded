/*
 * Every instance builds its own MessageInfoLookup whatever the kind; lookup is typed Object, so
 * callers must cast it.
 */
package unnamed;

/**
 * Where a schema registry gets message info from; lookup does the finding.
 */
public final class MessageInfoSource {
    public final int kind;
    public final Object lookup;

    public MessageInfoSource(int kind) {
        this.kind = kind;
        this.lookup = new MessageInfoLookup();
    }
}
