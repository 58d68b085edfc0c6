/*
 * Wraps a two-argument callback that re-invokes either ReportUiHelpers.CardContainer or
 * BorderBuilder.Container with the stored modifier, content and flags, picking the target by kind.
 */
package app.ui.actions

import app.ui.helpers.BorderBuilder
import app.report.ui.ReportUiHelpers

class ContentSlotLambda(
    val modifier: N0.p_2,
    val content: I0.m_2,
    val changedFlags: Int,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as A0.q_2
        (p2 as Number).toInt()
        // Only kind 0 reaches the card container; every other value, negative ones included, goes
        // to the bordered container.
        when (kind) {
            // Re-runs the wrapped composable with the forced changed flag set
            0 -> ReportUiHelpers.CardContainer(modifier, content, composer, A0.s_2.b0(changedFlags or 1))
            else -> BorderBuilder.Container(modifier, content, composer, A0.s_2.b0(changedFlags or 1))
        }
        return Unit
    }
}
