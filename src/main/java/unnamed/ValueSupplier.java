package unnamed;

/**
 * A type which supplies a value whenever {@link #get()} is called.
 */
public interface ValueSupplier {
   Object get();
}
