/*
 * Renders one row of a lazy list by index. Kind 0 casts items[p2] to DailyReportDto, kind 1 to
 * UserReportItemDto and any other kind to TeamRangeRowDto. The row goes to the matching
 * ReportDetailsUi composable along with a SwitchAction built from the handler, a per-type code and
 * the row. Because the list is untyped, every element must match the kind or the cast fails.
 */
package app.dailyreport

import androidx.compose.foundation.lazy.LazyItemScope
import app.lambda.SwitchAction
import app.lambda.UiComposer
import app.ui.callanalysis.ReportDetailsUi
import com.brisatra.app.data.remote.api.DailyReportDto
import com.brisatra.app.data.remote.api.TeamRangeRowDto
import com.brisatra.app.data.remote.api.UserReportItemDto
import kotlin.jvm.internal.Lambda

class ReportListItems(
    val items: List<*>,
    val handler: PkViewModel,
    val kind: Int,
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, UiComposer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Int, p3: UiComposer, p4: Int) {
        // Mark which arguments changed; skip the item when nothing did
        var dirty = p4
        // changed() is queried only when p4 carries no bits for that argument; for example, p4 = 0
        // with nothing changed gives dirty = 2 or 16 = 18.
        if ((p4 and 0xe) == 0) {
            dirty = (if (p3.changed(p1)) 4 else 2) or p4
        }
        if ((p4 and 0x70) == 0) {
            dirty = dirty or (if (p3.changed(p2)) 32 else 16)
        }
        // Continuing the example, 18 masked with 0x2db stays 18 rather than 146, so skipping also
        // needs the 128 bit to arrive in p4.
        if ((dirty and 0x2db) == 146 && p3.skipping) {
            p3.skipToGroupEnd()
            return
        }
        when (kind) {
            0 -> {
                val r = items[p2] as DailyReportDto
                // Each row type passes its own code (14, 15 or 17) to SwitchAction; the trailing
                // flag is 8 only for user rows.
                ReportDetailsUi.DailyReportCard(r, SwitchAction(handler, 14, r), p3, 0)
            }
            1 -> {
                val r = items[p2] as UserReportItemDto
                ReportDetailsUi.UserReportCard(r, SwitchAction(handler, 15, r), p3, 8)
            }
            else -> {
                val r = items[p2] as TeamRangeRowDto
                ReportDetailsUi.TeamRangeRow(r, SwitchAction(handler, 17, r), p3, 0)
            }
        }
    }

    /** The team lists' fixed items (DispatchLambda's kinds 9 and 11): the first commit's item bodies in ReportItemContent. */
    companion object {
        val emptyItem = ReportItemContent.NO_REPORT_BODY
        val footerItem = ReportItemContent.SPACER_BOTTOM
        val rangeFooterItem = ReportItemContent.SPACER_24
    }
}
