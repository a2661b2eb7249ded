/*
 * Declares one no-argument method, d, that returns nothing; implementers supply its behavior.
 */
package unnamed;

public interface e3 {
    void d();
}
