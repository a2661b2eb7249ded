/*
 * A plain mutable pair with no behaviour; both fields stay null until assigned.
 */
package unnamed;

/**
 * A listener registration: runner is the client runner it is registered with, listener its
 * MessengerListener.
 */
public final class ListenerRegistration {
    public ApiClientRunner runner;
    public Object listener;
}
