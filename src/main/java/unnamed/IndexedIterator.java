/*
 * Walks an indexed collection from front to back by position, for either of two source types. The
 * constructor that is called sets kind, and hasNext and next branch on kind to choose which get
 * method to use.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IndexedIterator
  implements Iterator
{
  public final int kind;
  public final Object source;
  public int position;
  /**
   * The size is read once at construction, so elements added to or removed from the source
   * afterward are not seen.
   */
  public final int size;

  public IndexedIterator(IndexedValues values)
  {
    this.kind = 0;
    this.source = values;
    this.position = 0;
    this.size = values.size();
  }

  @Override
  public final boolean hasNext()
  {
    switch (this.kind)
    {
    default:
      int position = this.position;
      int size = this.size;
      boolean hasMore = false;
      if (position < size)
      {
        hasMore = true;
        return hasMore;
      }
      break;
    case 0:
    }
    int position = this.position;
    int size = this.size;
    boolean hasMore = false;
    if (position < size)
      hasMore = true;
    return hasMore;
  }

  @Override
  public final Object next()
  {
    switch (this.kind)
    {
    default:
      int position = this.position;
      if (position < this.size)
      {
        // The position advances before get is called. With size 2, the calls return get(0), then
        // get(1), and the third call throws NoSuchElementException.
        this.position = (position + 1);
        return ((IndexedElements)this.source).get(position);
      }
      throw new NoSuchElementException();
    case 0:
    }
    int position = this.position;
    if (position < this.size)
    {
      this.position = (position + 1);
      return ((IndexedValues)this.source).get(position);
    }
    throw new NoSuchElementException();
  }

  @Override
  public final void remove()
  {
    // Neither kind supports removal.
    switch (this.kind)
    {
    default:
      throw new UnsupportedOperationException();
    case 0:
    }
    throw new UnsupportedOperationException();
  }

  public IndexedIterator(IndexedElements elements)
  {
    this.kind = 1;
    this.source = elements;
    this.position = 0;
    this.size = elements.size();
  }
}
