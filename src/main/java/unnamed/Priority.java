/*
 * The only priority level a transport context can take is DEFAULT.
 */
package unnamed;

/**
 * Priority of a transport context.
 */
public enum Priority {
    DEFAULT
}
