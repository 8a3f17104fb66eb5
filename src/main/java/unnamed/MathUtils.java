/*
 * Integer range helpers: descending and half-open Kotlin ranges, plus min and max.
 */
package unnamed;

import kotlin.ranges.IntProgression;

class MathUtils extends RangeUtilsBase {
   public static IntProgression downTo(int from, int to) {
      // With a step of -1, a from smaller than to gives an empty progression.
      return IntProgression.Companion.fromClosedRange(from, to, -1);
   }

   public static IntRangeImpl until(int x, int y) {
      // Returns the closed range x..y-1, for example until(0, 3) gives 0..2. It returns the empty
      // range when y - 1 would underflow.
      return (y <= Integer.MIN_VALUE) ? IntRangeImpl.Companion.getEMPTY() : new IntRangeImpl(x, y - 1);
   }

   public static int min(int x, int y) {
      // On a tie, min and max both return x.
      return (x > y) ? y : x;
   }

   public static int max(int x, int y) {
      return (x < y) ? y : x;
   }
}
