/*
 * Forwards to IntProgression.fromClosedRange; the internal constructor keeps instance creation
 * inside this module.
 */
package ranges

/**
 * 用于创建 [IntProgression] 的工厂。
 */
public class IntProgressionCompanion internal constructor() {

    /** 由闭区间的起点、终点和步长创建 [IntProgression]。 */
    public fun fromClosedRange(rangeStart: Int, rangeEnd: Int, step: Int): IntProgression {
        return IntProgression.fromClosedRange(rangeStart, rangeEnd, step)
    }
}
