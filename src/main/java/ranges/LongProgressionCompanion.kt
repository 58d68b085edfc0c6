/*
 * The same forwarding factory as IntProgressionCompanion, but for LongProgression with Long bounds
 * and step.
 */
package ranges

/**
 * 用于创建 [LongProgression] 的工厂。
 */
public class LongProgressionCompanion internal constructor() {

    /** 由闭区间的起点、终点和步长创建 [LongProgression]。 */
    public fun fromClosedRange(rangeStart: Long, rangeEnd: Long, step: Long): LongProgression {
        return LongProgression.fromClosedRange(rangeStart, rangeEnd, step)
    }
}
