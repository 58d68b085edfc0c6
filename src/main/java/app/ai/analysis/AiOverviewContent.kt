/*
 * Adds one lazy-list item holding a panel of recently analysed calls from the overview's recent
 * list. A null list is treated as empty, and then a note is shown instead of rows. Each row shows
 * a dot, the sales and customer names, an optional intent level, an optional summary and a time
 * taken from finished_at. Tapping a row passes that record to vm.openRecent.
 */
package app.ai.analysis

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brisatra.app.data.remote.api.AiOverviewDto

// 实时分析动态面板：最近分析过的通话列表。
fun LazyListScope.liveFeedItem(overview: AiOverviewDto, vm: AiAnalysisViewModel) {
    // Because all rows sit inside this single item, the list does not compose the rows lazily one
    // by one.
    item {
        OvPanel("实时分析动态", "LIVE FEED") {
            val recent = overview.recent ?: emptyList()
            if (recent.isNotEmpty()) {
                Column {
                    recent.forEachIndexed { i, r ->
                        Row(
                            Modifier.fillMaxWidth().clickable { vm.openRecent(r) }.padding(vertical = 8.dp),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The dot is Faint when the call has an intent level and Mid when it
                            // has none.
                            Canvas(Modifier.size(7.dp)) { drawCircle(if (r.intent_level != null) Faint else Mid) }
                            Column(Modifier.weight(1f)) {
                                Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                                    // A missing sales name shows "-" and a missing customer shows
                                    // 未知客户, so the row keeps its layout.
                                    Text(r.sales_name ?: "-", fontSize = 12.sp, fontWeight = FontWeight.Bold, color = Green)
                                    Text("× ${r.customer_name ?: "未知客户"}", fontSize = 12.sp, color = Light, maxLines = 1)
                                    r.intent_level?.let { Text("意向 $it", fontSize = 9.sp, color = Faint) }
                                }
                                // The summary is cut to one line and left out entirely when null.
                                r.summary?.let { Text(it, fontSize = 10.sp, color = Mid, maxLines = 1) }
                            }
                            // After "T" becomes a space, this keeps the first 5 characters after
                            // the space. A value shaped like "YYYY-MM-DDTHH:MM:SS" gives "HH:MM".
                            // Null gives an empty string.
                            Text(r.finished_at?.replace("T", " ")?.substringAfter(" ")?.take(5) ?: "", fontSize = 10.sp, color = Mid)
                            Text("›", fontSize = 14.sp, color = Mid)
                        }
                        // Dividers go only between rows. With 3 rows, indices 0 and 1 get a
                        // divider and index 2 does not.
                        if (i < recent.size - 1) HorizontalDivider(thickness = 0.5.dp, color = Color(0xFF1B2029))
                    }
                }
            } else {
                EmptyNote("暂无分析动态")
            }
        }
    }
}
