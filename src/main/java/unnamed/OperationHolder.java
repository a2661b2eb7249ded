/*
 * A mutable bundle of three references that travel together. None of the fields is final, so any
 * holder may replace them after construction.
 */
package unnamed;

import java.net.URL;

/**
 * Holds an operation with its owner: for an accounts client, the client, the source that settles
 * the operation's task and the address the operation is for.
 */
public final class OperationHolder {
    public Object owner;
    public TaskSource source;
    public URL url;

    public OperationHolder(Object owner, TaskSource source, URL url) {
        this.owner = owner;
        this.source = source;
        this.url = url;
    }
}
