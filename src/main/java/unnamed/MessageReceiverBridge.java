/*
 * impl is public and starts null, so it has to be checked before any message is passed on.
 */
package unnamed;

/**
 * Passes cast messages to the message service once one is bound (impl).
 */
public final class MessageReceiverBridge {
    public static final MessageFormatter LOG = new MessageFormatter("MessageReceiverBridge");

    public RemoteMessageService impl;
}
