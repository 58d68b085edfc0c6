/*
 * Half-open counterparts of the closed-range checks, in which the end bound itself is excluded.
 */
package ranges

/**
 * 检查此值是否在指定范围内。
 */
public fun <T : Comparable<T>> contains(range: OpenEndRange<T>, value: T): Boolean {
    return value >= range.start && value < range.endExclusive
}

/**
 * 检查此开放范围是否不包含任何值。
 */
public fun <T : Comparable<T>> isEmpty(range: OpenEndRange<T>): Boolean {
    // A start equal to the end, such as 3..<3, already makes the range empty.
    return range.start >= range.endExclusive
}
