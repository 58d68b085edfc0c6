/*
 * Recomposes one of two composables from a stored target, an int argument and change flags. Kinds
 * 0, 1 and 2 call ManagerReportScreenBody with target as a ManagerReportViewModel. Any other kind
 * calls ReportSubmittedBanner with target as a no-argument callback.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.managerreport

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda
import reportbanner.ReportSubmittedBanner
import reportscreen.ManagerReportScreenBody

/** kind 0、1、2: 重组 ManagerReportScreenBody(arg, target) | 其他: 重组 ReportSubmittedBanner(arg, target) */
class ReportScreenLambda(val target: Any?, val arg: Int, val changedBits: Int, val kind: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        val composer: Composer =
            p1
        // Sets the lowest flag bit before updateChangedFlags; the incoming p2 is not used.
        val bits = updateChangedFlags(changedBits or 1)
        when (kind) {
            0 -> { ManagerReportScreenBody(arg, target as ManagerReportViewModel, composer, bits) }
            1 -> { ManagerReportScreenBody(arg, target as ManagerReportViewModel, composer, bits) }
            2 -> { ManagerReportScreenBody(arg, target as ManagerReportViewModel, composer, bits) }
            else -> { ReportSubmittedBanner(arg, target as () -> Unit, composer, bits) }
        }
    }
}
