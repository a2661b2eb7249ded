package unnamed;

/**
 * Wraps a single clock, checked with Cm.i when constructed.
 */
public final class ClockHolder {
    public final M4 clock;

    public ClockHolder(M4 clock) {
        Cm.i(clock, "clock");
        this.clock = clock;
    }
}
