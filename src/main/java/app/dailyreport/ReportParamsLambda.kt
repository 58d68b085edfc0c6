/*
 * Stores a selector's items, enabled state, index and click callback, and forwards them when
 * invoked with a Composer and an Int. switchId 0 calls ReportUiHelpers.selector, and any other id
 * calls ReportContentKt.selector. Both get flags with bit 0 set through updateChangedFlags, so 4
 * becomes 5, while changed is passed on unaltered.
 */
package app.dailyreport

import app.lambda.Composer
import app.lambda.ComposerKt
import app.managerreport.ReportContentKt
import app.report.ui.ReportUiHelpers
import kotlin.jvm.internal.Lambda

class ReportParamsLambda(
    val items: List<String>,
    val enabled: Boolean,
    val index: Int,
    val onClick: (Int) -> Unit,
    val flags: Int,
    val changed: Int,
    val switchId: Int,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (switchId) {
            0 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                ReportUiHelpers.selector(
                    items,
                    enabled,
                    index,
                    onClick,
                    composer,
                    ComposerKt.updateChangedFlags(flags or 1),
                    changed,
                )
            }

            else -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // Takes the same argument list as the first branch, so switchId alone decides
                // which selector is drawn.
                ReportContentKt.selector(
                    items,
                    enabled,
                    index,
                    onClick,
                    composer,
                    ComposerKt.updateChangedFlags(flags or 1),
                    changed,
                )
            }
        }
        return Unit
    }
}
