/*
 * Callback that signals completion and answers whether its owner is ready.
 */
package unnamed;

public interface StateListener {
    void onComplete();

    boolean isReady();
}
