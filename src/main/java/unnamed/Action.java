/*
 * Single callback type whose invoke method takes no input and returns nothing.
 */
package unnamed;

public interface Action {
    void invoke();
}
