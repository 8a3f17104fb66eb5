/*
 * Supplies the platform default Kotlin Random as a new ThreadLocalRandomSource on every call.
 */
package unnamed;

import kotlin.random.Random;

public class DefaultRandomProvider extends KotlinBaseStub {
    @Override
    public Random defaultPlatformRandom() {
        return new ThreadLocalRandomSource();
    }
}
