/*
 * Forwards a reply string to one cast sender: invoke casts the handler's body to CastReceiver and
 * sends the reply to senderId on the secure namespace.
 */
package unnamed;

/**
 * Answers a cast sender. Kind 1 sends the addUser outcome, a JSON reply, to the sender on the
 * secure namespace through the handler's receiver context.
 */
public final class ReplyCallback implements AuthenticatedCallback {
    public final int kind;
    public final Request handler;
    public final String senderId;

    public ReplyCallback(int kind, Request handler, String senderId) {
        this.kind = kind;
        this.handler = handler;
        this.senderId = senderId;
    }

    @Override
    public Object invoke(Object reply) {
        ((CastReceiver) handler.body).sendMessage("urn:x-cast:com.spotify.chromecast.secure.v1", senderId, (String) reply);
        return null;
    }
}
