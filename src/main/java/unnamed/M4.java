package unnamed;

/**
 * A clock.
 */
public interface M4 {
}
