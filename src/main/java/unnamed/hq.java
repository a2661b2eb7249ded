package unnamed;

/**
 * A listener registration: g is the client runner it is registered with, d its zq.
 */
public final class hq {
    public QL g;
    public Object d;
}
