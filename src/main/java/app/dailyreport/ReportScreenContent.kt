/*
 * Dispatches to a ReportDetailsUi section by kind, passing the stored model and handler. Kind 0
 * shows the title with subtitle, kinds 1 and 2 both show TagColumn, and kinds 3 and above both
 * show ReportSection.
 */
package app.dailyreport

import app.lambda.ComposeRuntime
import app.lambda.UiComposer
import app.ui.callanalysis.ReportDetailsUi
import kotlin.jvm.internal.Lambda

class ReportScreenContent(
    val model: ReportState,
    val handler: PkViewModel,
    val changedFlags: Int,
    val kind: Int,
) : Lambda<Unit>(2), Function2<UiComposer, Int, Unit> {
    override fun invoke(p1: UiComposer, p2: Int) {
        when (kind) {
            // Every branch ignores p2 and derives its flags from the stored changedFlags with bit
            // 1 forced on.
            0 -> ReportDetailsUi.showTitleWithSubtitle(model, handler, p1, ComposeRuntime.updateChangedFlags(changedFlags or 1))
            1 -> ReportDetailsUi.TagColumn(model, handler, p1, ComposeRuntime.updateChangedFlags(changedFlags or 1))
            2 -> ReportDetailsUi.TagColumn(model, handler, p1, ComposeRuntime.updateChangedFlags(changedFlags or 1))
            3 -> ReportDetailsUi.ReportSection(model, handler, p1, ComposeRuntime.updateChangedFlags(changedFlags or 1))
            else -> ReportDetailsUi.ReportSection(model, handler, p1, ComposeRuntime.updateChangedFlags(changedFlags or 1))
        }
    }
}
