/*
 * Interface with one method, s, which takes an int and returns nothing.
 */
package unnamed;

public interface EJ {
    void s(int value);
}
