/*
 * Holds a start and an inclusive end of any Comparable type, and passes membership and emptiness
 * checks to the package-level contains and isEmpty for closed ranges; equality treats all empty
 * ranges as equal.
 */
package ranges

/**
 * [Comparable] 类型的 [ClosedRange] 的实现.
 */
private class ComparableClosedRange<T : Comparable<T>>(override val start: T, override val endInclusive: T) : ClosedRange<T> {

    override operator fun contains(value: T): Boolean = contains(this, value)

    override fun equals(other: Any?): Boolean =
        other is ComparableClosedRange<*> && (isEmpty() && other.isEmpty() ||
            start == other.start && endInclusive == other.endInclusive)

    override fun hashCode(): Int = if (isEmpty()) -1 else (31 * start.hashCode() + endInclusive.hashCode())

    override fun isEmpty(): Boolean = isEmpty(this)

    override fun toString(): String = "$start..$endInclusive"
}
