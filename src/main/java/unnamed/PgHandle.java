package unnamed;

/**
 * Handle an execution config posts work through.
 */
public interface PgHandle {
}
