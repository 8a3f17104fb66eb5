package unnamed;

/** Base of MathUtils, as kotlin.ranges' range helpers sit on a chain of bases. */
class RangeUtilsBase {
}
