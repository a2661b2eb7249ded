/*
 * Lookup surface that component factories use to get single components, sets of them, or lazy
 * providers.
 */
package unnamed;

import java.util.Set;

/**
 * Hands registered components to the factories that build other components.
 */
public interface ComponentContainer {
    Object get(Class type);

    /**
     * Returns all registered components of the type.
     */
    Set setOf(Class type);

    ComponentProvider getProvider(Class type);
}
