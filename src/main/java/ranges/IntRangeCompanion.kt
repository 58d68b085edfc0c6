package ranges

/**
 * 提供空的 [IntRange]。
 */
public class IntRangeCompanion internal constructor() {

    /** 空区间。 */
    public val EMPTY: IntRange get() = IntRange.EMPTY
}
