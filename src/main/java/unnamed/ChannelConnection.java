/*
 * Holder chain from the connection to a messenger that sends text to one sender by its id.
 */
package unnamed;

/**
 * The media channel's connection to the senders: its endpoint's messenger sends a message to a
 * sender.
 */
public final class ChannelConnection {
    public Endpoint endpoint;

    public static final class Endpoint {
        public Messenger messenger;
    }

    public interface Messenger {
        /**
         * Sends message to the sender with id senderId.
         */
        void send(String senderId, String message);
    }
}
