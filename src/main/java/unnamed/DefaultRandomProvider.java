package unnamed;

import kotlin.random.Random;

public class DefaultRandomProvider extends KotlinBaseStub {
    @Override
    public Random createRandom() {
        return new ThreadLocalRandomSource();
    }
}
