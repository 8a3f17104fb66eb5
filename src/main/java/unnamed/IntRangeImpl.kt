@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

class IntRangeImpl(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1) {

    val endValue: Int?
        get() = last

    val startValue: Int?
        get() = first

    override fun equals(other: Any?): Boolean {
        if (other is IntRangeImpl) {
            return ((isEmpty() && other.isEmpty()) ||
                    (first == other.first && last == other.last))
        }
        return false
    }

    override fun hashCode(): Int {
        return if (isEmpty()) -1 else (31 * first + last)
    }

    override fun isEmpty(): Boolean {
        return first > last
    }

    override fun toString(): String {
        return "$first..$last"
    }

    companion object {

        val EMPTY: IntRangeImpl = IntRangeImpl(1, 0)
    }
}
