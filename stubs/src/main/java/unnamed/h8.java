// Stand-in for the cast receiver host's media manager (a host program that can't be had): m is
// the one instance; a is its receiver context, whose media channel takes the session token.
package unnamed;

public final class h8 {
    public static final h8 m = new h8();

    public final CastReceiver a = CastReceiver.instance;
}
