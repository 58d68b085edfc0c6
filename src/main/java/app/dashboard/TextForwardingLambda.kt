/*
 * Defers one of three labeled composables until Compose invokes it, holding every argument the
 * target needs from construction. primary and secondary are untyped and are cast back by kind.
 * Kinds 0 and 1 read them as two strings, and any other kind reads them as an icon and a click
 * callback.
 */
package app.dashboard

import app.report.ui.ReportUiHelpers
import app.dashboard2.KpiActions
import app.measure.MeasureComposables
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function2

/**
 * 兩參數 lambda（Composer, changed），共用同一簽名，用 kind 分流：
 *   0 = LabeledValueCard（ReportUiHelpers）
 *   1 = LabeledValueCard（KpiActions）
 *   其他 = PriceLabel（MeasureComposables，圖示與點擊回呼）
 */
class TextForwardingLambda private constructor(
    private val kind: Int,
    private val primary: Any?,
    private val secondary: Any?,
    private val color: Long,
    private val backgroundColor: Long,
    private val modifier: N0.p_2,
    private val changedFlags: Int
) : Lambda<Unit>(2), Function2<A0.q_2, Int, Unit> {

    constructor(
        icon: X0.e_2, color: Long, backgroundColor: Long, onClick: () -> Unit,
        modifier: N0.p_2, changedFlags: Int
    ) : this(2, icon, onClick, color, backgroundColor, modifier, changedFlags)

    /**
     * kind should be 0 or 1 here; any other value reaches the PriceLabel branch, whose casts
     * expect an icon and a function rather than strings.
     */
    constructor(
        title: String, subtitle: String, color: Long, backgroundColor: Long,
        modifier: N0.p_2, changedFlags: Int, kind: Int
    ) : this(kind, title, subtitle, color, backgroundColor, modifier, changedFlags)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: A0.q_2, changed: Int) {
        // Uses the flags captured at construction with bit 0 forced on, not the changed argument
        // passed in.
        val flags = A0.s_2.b0(changedFlags or 0b1)
        when (kind) {
            0 -> ReportUiHelpers.LabeledValueCard(primary as String, secondary as String, color, backgroundColor, modifier, composer, flags)
            1 -> KpiActions.LabeledValueCard(primary as String, secondary as String, color, backgroundColor, modifier, composer, flags)
            else -> MeasureComposables.PriceLabel(primary as X0.e_2, color, backgroundColor, secondary as () -> Unit, modifier, composer, flags)
        }
    }
}
