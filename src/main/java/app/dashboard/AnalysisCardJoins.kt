// Joins: the cards that the customer analysis list (CustomerAnalysisLambda variant 1, app/ui/sales/CustomerAnalysisItems.kt)
// adds as items and that no file holds, written from those calls over the page's cards (app/report): CardContentLambda kind 0
// the follow-up efficiency, 1 the analysed period, 2 the selected tag group's tags, 3 the call status; DashboardDividers the
// card of a tag group that the analysis holds no entry for, and the list's footer.
package app.dashboard

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ai.analysis.invokeWith
import app.report.customer.TagAnalysisContent
import app.report.style.ReportColors
import app.report.ui.CallStatusCard
import app.report.ui.FollowUpEfficiencyCard
import app.theme.AppColors
import com.brisatra.app.data.remote.api.CallStatusDto
import com.brisatra.app.data.remote.api.FollowUpEfficiencyDto
import com.brisatra.app.data.remote.api.PeriodRangeDto
import com.brisatra.app.data.remote.api.TagAnalysisGroup
import kotlin.jvm.internal.Lambda

class CardContentLambda(val kind: Int, val data: Any?) : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = invokeWith(composer, changed) {
        when (kind) {
            0 -> FollowUpEfficiencyCard(data as FollowUpEfficiencyDto)
            1 -> (data as PeriodRangeDto).let {
                Text("${it.start ?: ""} ~ ${it.end ?: ""}", color = AppColors.titleText, fontSize = 14.sp, fontWeight = FontWeight.Bold)
            }
            2 -> AnalysisCard { TagAnalysisContent(data as TagAnalysisGroup) }
            // The team daily report's header cards (DispatchLambda kinds 9 and 11): a day's, a range's.
            4 -> app.dailyreport.TeamDayHeader(data as com.brisatra.app.data.remote.api.TeamDailyReportDto?)
            5 -> app.dailyreport.TeamRangeHeader(data as com.brisatra.app.data.remote.api.TeamRangeResponseDto?)
            else -> CallStatusCard(data as CallStatusDto)
        }
    }
}

object DashboardDividers {
    val noTagGroupItem: @Composable LazyItemScope.() -> Unit = { AnalysisCard { TagAnalysisContent(null) } }
    val footerItem: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(12.dp)) }
}

/** The analysis page's card frame. */
@Composable
internal fun AnalysisCard(content: @Composable () -> Unit) {
    Surface(shape = RoundedCornerShape(12.dp), color = ReportColors.CardBackground, border = BorderStroke(1.dp, ReportColors.CardBorder)) {
        content()
    }
}
