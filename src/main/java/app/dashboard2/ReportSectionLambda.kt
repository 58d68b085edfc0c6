/*
 * A two-argument function object that casts p1 to A0.q_2 and passes model, action cast to
 * NavRouteAction, and A0.s_2.b0 of changed with bit 0 set to either dashboardSection (caseIndex 0)
 * or dashboardContent (any other value).
 */
package app.dashboard2

import app.ui.sales.NavRouteAction
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function2

class ReportSectionLambda(
    model: DashboardRepository?,
    action: Lambda<*>?,
    changed: Int,
    caseIndex: Int
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    @JvmField val caseIndex: Int = caseIndex
    @JvmField val model: DashboardRepository? = model
    /**
     * The constructor cast requires a non-null action to be a Function0.
     */
    @JvmField val action: Function0<*>? = action as Function0<*>?
    @JvmField val changed: Int = changed

    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as A0.q_2
        when (caseIndex) {
            0 -> {
                val rev = A0.s_2.b0(changed or 1)
                DashboardComponents.dashboardSection(model, action as NavRouteAction, composer, rev)
            }
            else -> {
                val rev = A0.s_2.b0(changed or 1)
                DashboardComponents.dashboardContent(model, action as NavRouteAction, composer, rev)
            }
        }
    }
}
