/*
 * Declares one no-argument method, H, that returns nothing; implementers supply its behavior.
 */
package unnamed;

public interface qi {
    void H();
}
