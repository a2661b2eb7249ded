package unnamed;

/**
 * Builder of a TransportContext; builder() starts it at the default priority.
 */
public final class lL {
    public qw p;
}
