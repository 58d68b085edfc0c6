/*
 * Ignores its int argument and calls CustomerSummary with holder, the given composer and A0.s_2.b0
 * of changed.
 */
package app.measure

import app.camera.OptionalValue
import kotlin.jvm.internal.Lambda

/** 重组时以更新后的 changed 标记重新调用 CustomerSummary */
class RecomposeLambda(
    val holder: OptionalValue,
    val changed: Int,
    val kind: Int,
) : Lambda<Unit>(2),
    Function2<A0.q_2, Int, Unit> {
    override fun invoke(composer: A0.q_2, p1: Int) {
        when (kind) {
            0 -> {
                // The or 1 sets the lowest bit: changed 6 gives 7, and 7 stays 7.
                val i = A0.s_2.b0(changed or 1)
                CustomerSummary(holder, composer, i)
            }
            else -> {
                val i2 = A0.s_2.b0(changed or 1)
                CustomerSummary(holder, composer, i2)
            }
        }
    }
}
