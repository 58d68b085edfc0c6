package ranges

/**
 * Checks if the value is contained within the specified range.
 * 检查此值是否包含在指定范围内。
 */
public fun <T : Comparable<T>> contains(range: ClosedRange<T>, value: T): Boolean {
    return value >= range.start && value <= range.endInclusive
}

/**
 * Checks if the closed range contains no values.
 * 检查此闭区间是否不包含任何值。
 */
public fun <T : Comparable<T>> isEmpty(range: ClosedRange<T>): Boolean {
    // Equal bounds are not empty: x..x holds exactly x.
    return range.start > range.endInclusive
}
