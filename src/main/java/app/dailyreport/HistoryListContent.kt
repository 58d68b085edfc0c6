/*
 * Fills a lazy list with the month's own reports. invoke reads the state as a ReportHistoryUiState
 * and emits one card per item, keyed by its id. Each card shows the date, a comment count, the
 * metrics line, and the feedback and plan when they are present.
 */
package app.dailyreport

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brisatra.app.data.remote.api.DailyReportMetrics

/**
 * The daily report history's list (the body renderDailyReportHistory hands it its state; no file holds its body).
 * Kind 0, the only one built: one card a day with its date, the seven counts, the feedback and tomorrow's plan.
 */
class HistoryListContent(private val state: MutableState<*>, private val kind: Int) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The state must hold a ReportHistoryUiState or the cast throws. The ids must be unique
        // within the list, since lazy list keys may not repeat.
        scope.items((state.value as ReportHistoryUiState).list, key = { it.id }) { item ->
            Card(Modifier.fillMaxWidth()) {
                Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(item.report_date, Modifier.weight(1f), fontWeight = FontWeight.SemiBold)
                        // A null comment list counts as zero, and the count appears only when it
                        // is above zero.
                        val comments = item.comments.orEmpty().size
                        if (comments > 0) Text("$comments 条评论", fontSize = 11.sp, color = MaterialTheme.colorScheme.primary)
                    }
                    // Each label is paired with this item's value for its key, then joined into
                    // one line by MetricsText.
                    MetricsText(DailyReportMetrics.labels.map { (key, label) -> label to DailyReportMetrics.valueOfMyHistory(key, item) })
                    // Blank or missing feedback and plan are left out entirely, where the detail
                    // view shows a dash instead.
                    item.feedback?.takeIf { it.isNotBlank() }?.let { Text(it, fontSize = 13.sp) }
                    item.tomorrow_plan?.takeIf { it.isNotBlank() }?.let { Text("明日工作计划：$it", fontSize = 13.sp) }
                }
            }
        }
    }
}
