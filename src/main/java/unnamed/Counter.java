/*
 * Exposes an index, a settable count and a maximum count.
 */
package unnamed;

public interface Counter {
    int getIndex();

    int getCount();

    void setCount(int count);

    int getMaxCount();
}
