package ui.size

/**
 * Always returns the original size, Size2.ORIGINAL. Every instance holds the same value, so any
 * two instances compare equal.
 */
class FixedSizeResolver : SizeResolver {
    val size: Size2 = Size2.ORIGINAL

    override suspend fun size(): Size2 {
        return size
    }

    override fun equals(other: Any?): Boolean {
        return this === other ||
                other is FixedSizeResolver && size == other.size
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }
}
