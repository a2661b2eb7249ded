package unnamed;

/**
 * A writable database's transactions: j() begins one, x0() marks it successful, O() ends it;
 * s0() tells whether one is open.
 */
public interface Bi {
    void j();

    void x0();

    void O();

    boolean s0();
}
