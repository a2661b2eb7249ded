package unnamed;

/**
 * An element found in a Combinator.
 */
public interface CombinatorElement {
}
