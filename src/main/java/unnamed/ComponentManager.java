/*
 * Holds the component supplier it was given and never replaces it.
 */
package unnamed;

/** Holds the supplier of the app's component. */
public final class ComponentManager {
    public final ComponentSupplier supplier;

    public ComponentManager(ComponentSupplier supplier) {
        this.supplier = supplier;
    }
}
