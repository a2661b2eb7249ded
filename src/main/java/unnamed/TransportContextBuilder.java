/*
 * Mutable holder whose priority field stays null until it is set.
 */
package unnamed;

/**
 * Builder of a TransportContext; builder() starts it at the default priority.
 */
public final class TransportContextBuilder {
    public Priority priority;
}
