package unnamed;

/**
 * Wraps a single clock, checked for null when constructed.
 */
public final class ClockHolder {
    public final ClockSource clock;

    public ClockHolder(ClockSource clock) {
        Preconditions.checkNotNullParameter(clock, "clock");
        this.clock = clock;
    }
}
