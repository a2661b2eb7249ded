/*
 * One dispatch entry point stands in for separate methods, so callers cast the returned Object to
 * whatever that number yields.
 */
package unnamed;

/**
 * A protobuf-lite message or builder. dynamicMethod answers the runtime's requests by number:
 * 1 the memoized initialization state, 2 set it, 3 the message info, 4 a new mutable instance,
 * 5 a new builder, 6 the default instance.
 */
public interface LiteMessage {
    Object dynamicMethod(int method);
}
