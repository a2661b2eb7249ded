/*
 * Single-method source of a PreparedRequest, obtained by calling resolveValue.
 */
package unnamed;

/**
 * Something that yields a PreparedRequest.
 */
public interface RequestSource {
    PreparedRequest resolveValue();
}
