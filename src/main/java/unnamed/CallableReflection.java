package unnamed;

/**
 * The reflected form of a callable (function or property).
 */
public interface CallableReflection {
}
