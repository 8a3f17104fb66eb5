/*
 * Comparator type for AdConfig3 values that adds no methods.
 */
package unnamed;

import java.util.Comparator;

public interface ItemComparator extends Comparator<AdConfig3> {
}
