// The AI hub's row cards' content as app.ai.analysis.ReportItemContent builds it, ContentLambda(kind, row): kind 20 a
// row of the sales' own analyses, 21 a sales report. No file holds these bodies; written from the rows' fields.
package app.ui.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ai.analysis.IntentLevelBadge
import app.ai.analysis.colorDark
import app.ai.analysis.colorGray
import com.brisatra.app.data.remote.api.MyAnalysisRow
import com.brisatra.app.data.remote.api.SalesReportRow

/** The card content of [row] for [kind], as the composable lambda's (composer, changed) block. */
fun ContentLambda(kind: Int, row: Any?): Function2<Composer, Int, Unit> {
    // The card body is built as a composable lambda and then returned as the plain (composer,
    // changed) function that the caller invokes.
    val content: @Composable () -> Unit = {
        Column(Modifier.fillMaxWidth().padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // Only kind 20 takes the analysis branch; every other kind, not just 21, is drawn as a
            // sales report.
            if (kind == 20) {
                // The cast assumes the caller pairs each kind with its row type, so a row of the
                // other type or a null row makes the cast throw when the card composes.
                val analysis = row as MyAnalysisRow
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                    // A missing customer name shows 未知客户 instead of an empty title.
                    Text(analysis.customer_name ?: "未知客户", color = colorDark, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                    IntentLevelBadge(analysis.intent_level)
                }
                // The summary is capped at two lines and is left out when it is null.
                analysis.summary?.let { Text(it, color = colorDark, fontSize = 12.sp, maxLines = 2) }
                // A time of the form yyyy-MM-ddTHH:mm:ss becomes yyyy-MM-dd HH:mm: the T is
                // swapped for a space and only the first 16 characters are kept. A missing time
                // shows as empty text.
                Text(analysis.finished_at?.replace("T", " ")?.take(16).orEmpty(), color = colorGray, fontSize = 10.sp)
            } else {
                val report = row as SalesReportRow
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                    // A missing sales name shows a dash.
                    Text(report.sales_name ?: "-", color = colorDark, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                    Text(report.status, color = colorGray, fontSize = 11.sp)
                }
                Text("${report.period_start} ~ ${report.period_end}", color = colorGray, fontSize = 11.sp)
                // The error message shows only when present, capped at two lines.
                report.error_msg?.let { Text(it, color = colorGray, fontSize = 11.sp, maxLines = 2) }
            }
        }
    }
    @Suppress("UNCHECKED_CAST")
    return content as Function2<Composer, Int, Unit>
}
