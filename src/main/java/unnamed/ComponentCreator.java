/*
 * Callback that builds a component from a ComponentLookup.
 */
package unnamed;

/**
 * Builds one component from those already in the container.
 */
public interface ComponentCreator {
    Object create(ComponentLookup container);
}
