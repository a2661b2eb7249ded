/*
 * Exception type with one shared instance, created once in a static field.
 */
package unnamed;

public final class SilentException extends Exception {
    public static final SilentException INSTANCE = new SilentException();
}
