/*
 * Callback that builds a component from a ComponentContainer.
 */
package unnamed;

/**
 * Builds one component from those already in the container.
 */
public interface ComponentFactory {
    Object createComponent(ComponentContainer container);
}
