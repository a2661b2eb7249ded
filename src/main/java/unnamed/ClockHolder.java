package unnamed;

/**
 * Wraps a single clock, checked for null when constructed.
 */
public final class ClockHolder {
    public final M4 clock;

    public ClockHolder(M4 clock) {
        Preconditions.checkNotNullParameter(clock, "clock");
        this.clock = clock;
    }
}
