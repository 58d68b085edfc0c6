/*
 * Closed range of characters with step 1, built on CharProgression. Membership, emptiness,
 * equality and hashing all compare the character codes of first and last, and a range counts as
 * empty whenever its first code is greater than its last.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ranges

/**
 * 一个区间，表示在 [CharProgression] 上定义的 [Char] 值的闭区间。
 */
public class CharRange(start: Char, endInclusive: Char) :
        CharProgression(start, endInclusive, 1),
        ClosedRange<Char>,
        OpenEndRange<Char> {

    public override fun contains(value: Char): Boolean = first.code <= value.code && value.code <= last.code

    /**
     * 区间的开上界；若区间包含 Char.MAX_VALUE，则抛出异常。
     *
     * @throws IllegalStateException
     */
    public override val endExclusive: Char
        get() {
            if (last == Char.MAX_VALUE) error("Cannot return the exclusive upper bound of a range that includes MAX_VALUE.")
            return last + 1
        }

    public override val endInclusive: Char get() = last

    public override val start: Char get() = first

    public override fun equals(other: Any?): Boolean {
        // Every empty range equals every other empty one, whatever its bounds, so 'b'..'a' equals
        // 'z'..'y'.
        return other is CharRange && (isEmpty() && other.isEmpty() ||
                                      first == other.first && last == other.last)
    }

    public override fun hashCode(): Int {
        // Empty ranges share -1, which keeps the hash consistent with equals; 'a'..'c' gives 31 *
        // 97 + 99 = 3106.
        return if (isEmpty()) -1 else (31 * first.code + last.code)
    }

    public override fun isEmpty(): Boolean {
        return first.code > last.code
    }

    public override fun toString(): String {
        return "$first..$last"
    }
    
    public companion object {
        /** 空区间，其起点大于终点。 */
        internal val EMPTY: CharRange = CharRange('\u0001', '\u0000')
    }
}
