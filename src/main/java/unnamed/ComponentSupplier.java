/*
 * Holds the kind of component that a supplier provides.
 */
package unnamed;

/** Supplies one of the app's components, chosen by kind; kind 1 is the application's. */
public final class ComponentSupplier {
    public final int kind;

    public ComponentSupplier(int kind) {
        this.kind = kind;
    }
}
