/*
 * A two-argument function object that casts p1 to A0.q_2 and calls dashboardActions with model,
 * action cast to C3.r_2, and A0.s_2.b0 of changed with bit 0 set. Both caseIndex branches make
 * this same call.
 */
package app.dashboard2

import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function2

class ReportStatusLambda(
    model: DashboardRepository?,
    action: C3.r_2?,
    changed: Int,
    caseIndex: Int
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    @JvmField val caseIndex: Int = caseIndex
    @JvmField val model: DashboardRepository? = model
    /**
     * Stored as a Function1 but cast back to C3.r_2 on each invoke.
     */
    @JvmField val action: Function1<*, *>? = action
    @JvmField val changed: Int = changed

    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as A0.q_2
        when (caseIndex) {
            0 -> {
                val rev = A0.s_2.b0(changed or 1)
                DashboardComponents.dashboardActions(model, action as C3.r_2, composer, rev)
            }
            else -> {
                val rev = A0.s_2.b0(changed or 1)
                DashboardComponents.dashboardActions(model, action as C3.r_2, composer, rev)
            }
        }
    }
}
