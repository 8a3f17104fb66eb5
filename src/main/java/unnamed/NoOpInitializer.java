/*
 * Accepts an Action and returns without running it or keeping it.
 */
package unnamed;

public final class NoOpInitializer {
    public static void initialize(Action task) {
    }
}
