/*
 * Single-method mapping from one value to another, used as a function object.
 */
package unnamed;

/**
 * Maps one value to a result.
 */
public interface ResultFunction {
    Object apply(Object value);
}
