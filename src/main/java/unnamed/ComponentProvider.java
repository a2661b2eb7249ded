package unnamed;

/**
 * Deferred access to a component of the container.
 */
public interface ComponentProvider {
}
