package unnamed;

import java.util.AbstractSet;
import java.util.Set;

/**
 * A set whose size is given by {@link #elementCount()}.
 */
public abstract class CountedSet extends AbstractSet implements Set, Countable {

  /**
   * Returns the number of elements in this set; {@link #size()} returns this value.
   *
   * @return The number of elements in this collection.
   */
  public abstract int elementCount();

  // AbstractCollection overrides.
  @Override
  public final int size() {
    // Final so that size and elementCount can never disagree in a subclass.
    return elementCount();
  }

}
