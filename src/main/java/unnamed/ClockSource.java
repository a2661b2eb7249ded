package unnamed;

/**
 * A clock, as a ClockHolder keeps it.
 */
public interface ClockSource {
}
