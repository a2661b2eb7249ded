package unnamed;

/**
 * Told about the runs of an execution config.
 */
public interface ExecutionListener {
}
