// ComposeBlockLambda's kind 20 (a group report card: its period and status, its figures, its summary, and 查看报告 for a
// finished report or the failure note), moved here unchanged so that it builds while the merge's other kinds wait (the
// kind calls it); the group report tab's rows (app.ai.analysis.ReportRow) draw it.
package app.surveyor.ui

import aisales.AiSalesSingletons
import aisales.FailedRed
import aisales.FaintText
import aisales.ReportStatusChip
import aisales.StrongText
import aisales.WeakText
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brisatra.app.data.remote.api.GroupReportRow

@Suppress("UNCHECKED_CAST")
@Composable
internal fun groupReportCard(capture0: Any?, capture1: Any?) {
			val row = capture0 as GroupReportRow
			Column(modifier = Modifier.fillMaxWidth().padding(14.dp)) {
				Row(
					modifier = Modifier.fillMaxWidth(),
					horizontalArrangement = Arrangement.SpaceBetween,
					verticalAlignment = Alignment.CenterVertically
				) {
					// A missing start or end prints as an empty side of the "~".
					Text("${row.period_start ?: ""} ~ ${row.period_end ?: ""}", color = StrongText, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
					ReportStatusChip(row.status)
				}
				Spacer(Modifier.height(6.dp))
				Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
					// Missing stats show "-" for each figure independently.
					Text("客户 ${row.stats?.customer_count ?: "-"}", color = WeakText, fontSize = 11.sp)
					Text("通话 ${row.stats?.call_count ?: "-"}", color = WeakText, fontSize = 11.sp)
					Text("平均意向 ${row.stats?.avg_intent ?: "-"}", color = WeakText, fontSize = 11.sp)
				}
				val summary = row.summary?.takeIf { it.isNotBlank() }
				if (summary != null) {
					Text(
						summary,
						modifier = Modifier.padding(top = 6.dp),
						color = FaintText,
						fontSize = 12.sp,
						lineHeight = 17.sp,
						maxLines = 2
					)
				}
				// The report button appears only for "done", the failure note only for "failed".
				// Any other status shows neither.
				if (row.status == "done") {
					Row(
						modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
						horizontalArrangement = Arrangement.End
					) {
						TextButton(
							onClick = capture1 as () -> Unit,
							contentPadding = PaddingValues(horizontal = 8.dp),
							content = AiSalesSingletons.reportButtonContent
						)
					}
				} else if (row.status == "failed") {
					Text("分析失败，可在 Web 端查看原因", modifier = Modifier.padding(top = 6.dp), color = FailedRed, fontSize = 11.sp)
				}
			}
}
