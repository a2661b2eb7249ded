// Stand-in for the cast receiver host's media manager (a host program that can't be had):
// instance is the one instance; receiver is its receiver context, whose media channel takes the
// session token.
package unnamed;

public final class CastMediaManager {
    public static final CastMediaManager instance = new CastMediaManager();

    public final CastReceiver receiver = CastReceiver.instance;
}
