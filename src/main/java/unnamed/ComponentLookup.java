package unnamed;

/**
 * The container as the crash-reporting registrar's creators see it.
 */
public interface ComponentLookup extends ComponentContainer {
}
