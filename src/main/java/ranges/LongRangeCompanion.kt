package ranges

/**
 * 提供空的 [LongRange]。
 */
public class LongRangeCompanion internal constructor() {

    /** 空区间。 */
    public val EMPTY: LongRange get() = LongRange.EMPTY
}
