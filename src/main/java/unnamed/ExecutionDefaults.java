/*
 * Stateless singleton; the private constructor keeps DEFAULT the only instance.
 */
package unnamed;

/**
 * The settings a task is created with; DEFAULT is the only set.
 */
public final class ExecutionDefaults {
    public static final ExecutionDefaults DEFAULT = new ExecutionDefaults();

    private ExecutionDefaults() {
    }
}
