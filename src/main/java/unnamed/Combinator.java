/*
 * Declares keyed lookup, attach, fold and chaining operations over combinators, plus a DEFAULT
 * constant of 0.
 */
package unnamed;

public interface Combinator {

  public Combinator attach(final CombinatorKey scope);

  public Object transform(final Object init, final Folder func);

  public CombinatorElement resolve(final CombinatorKey scope);

  public Combinator chain(final Combinator comb);

  int DEFAULT = 0;
}
