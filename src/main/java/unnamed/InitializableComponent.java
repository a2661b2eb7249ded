/*
 * Base for host components that must be initialized once. The constructor increments the host's
 * registered component count, initialize runs prepare and reports success to the host, and
 * ensureInitialized throws if called before that.
 */
package unnamed;

public abstract class InitializableComponent extends ValueMap {
    public boolean initialized;

    public InitializableComponent(MeasurementHost host) {
        super(host);
        this.host.registeredComponents++;
    }

    public final void ensureInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public abstract boolean prepare();

    /**
     * If prepare returns true, the component stays uninitialized and the host is not told, so
     * initialize may be called again; a call after a successful initialization throws.
     */
    public final void initialize() {
        if (!this.initialized) {
            if (!prepare()) {
                this.host.markComponentInitialized();
                this.initialized = true;
                return;
            }
            return;
        }
        throw new IllegalStateException("Can't initialize twice");
    }
}
