/*
 * Same shape as the closed variant but with an exclusive end. A start equal to endExclusive
 * already makes the range empty, so 1..<1 holds nothing, and toString prints the "..<" form.
 */
package ranges

/**
 * [Comparable] 类型的 [OpenEndRange] 的实现.
 */
private class ComparableOpenEndRange<T : Comparable<T>>(override val start: T, override val endExclusive: T) : OpenEndRange<T> {

    override operator fun contains(value: T): Boolean = contains(this, value)

    override fun equals(other: Any?): Boolean =
        other is ComparableOpenEndRange<*> && (isEmpty() && other.isEmpty() ||
            start == other.start && endExclusive == other.endExclusive)

    override fun hashCode(): Int = if (isEmpty()) -1 else (31 * start.hashCode() + endExclusive.hashCode())

    override fun isEmpty(): Boolean = isEmpty(this)

    override fun toString(): String = "$start..<$endExclusive"
}
