package unnamed;

/**
 * The key a Combinator looks elements up and drops them by.
 */
public interface CombinatorKey {
}
