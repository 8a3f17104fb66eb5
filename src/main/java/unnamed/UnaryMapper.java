/*
 * Kotlin function type taking one P1 argument and returning R.
 */
package unnamed;

import kotlin.Function;

public abstract interface UnaryMapper<P1, R> extends Function<R> {
   public abstract R invoke(P1 p1);
}
