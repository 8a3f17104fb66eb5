package unnamed;

import kotlin.Function;

/**
 * A function with five arguments.
 * @param <P1> Input argument #1 of the function.
 * @param <P2> Input argument #2 of the function.
 * @param <P3> Input argument #3 of the function.
 * @param <P4> Input argument #4 of the function.
 * @param <P5> Input argument #5 of the function.
 * @param <R> Is the return type of the function.
 */
public interface SixArgFunction<P1, P2, P3, P4, P5, R> extends Function<R> {

}
