package unnamed;

/**
 * Priority of a transport context.
 */
public enum qw {
    DEFAULT
}
