/*
 * Builds the range statistics card shown at the top of the report list. It derives three headline
 * figures, a closed-loop percentage and the most frequent category from the stats DTO. It then
 * draws one horizontal bar per category, scaled against the largest count and colored through
 * categoryColors. With no category entries, it shows a placeholder line instead of bars.
 */
package app.managerreport

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.brisatra.app.data.remote.api.ManagerReportStatsDto

/** 区间统计汇总卡片 */
@Composable
fun statsSummary(stats: ManagerReportStatsDto) {
    // A null category list is treated as empty, which skips the bars and the top-category line and
    // shows the placeholder.
    val byCat = stats.by_category ?: emptyList()
    // Floored at 1 so the bar ratio below never divides by zero; for example, counts 12, 3 and 0
    // give maxCount 12, while an empty or all-zero list gives 1.
    val maxCount = maxOf(1, byCat.maxOfOrNull { it.count } ?: 1)
    // Integer division truncates: 7 resolved of 9 recordings gives 700 / 9 = 77, shown as "77%";
    // with no recordings the rate is 0 instead of a division by zero.
    val resolvedPct = if (stats.recording_count > 0) {
        ((stats.resolved_count * 100) / stats.recording_count)
    } else 0
    // Zero counts are filtered out, so an all-zero period shows no "most" line; on a tie,
    // maxByOrNull keeps the first entry in list order.
    val topCat = byCat.filter { it.count > 0 }.maxByOrNull { it.count }

    Surface(shape = RoundedCornerShape(12), tonalElevation = 1.dp) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(
                "近期统计",
                style = MaterialTheme.typography.titleMedium.copy(
                    fontWeight = FontWeight.Bold,
                    color = MaterialTheme.colorScheme.primary
                )
            )
            Spacer(Modifier.height(10.dp))
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier.fillMaxWidth()
            ) {
                statCard(
                    title = "本周期录音",
                    value = "${stats.recording_count}",
                    modifier = Modifier.weight(1f)
                )
                statCard(
                    title = "照妖镜链数",
                    value = "${stats.objection_chain_count}",
                    modifier = Modifier.weight(1f)
                )
                statCard(
                    title = "链闭环率",
                    value = "$resolvedPct%",
                    modifier = Modifier.weight(1f)
                )
            }
            if (topCat != null) {
                Spacer(Modifier.height(10.dp))
                Text(
                    "本期最多：${topCat.category} · ${topCat.count} 条",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            Spacer(Modifier.height(10.dp))
            Text(
                "5类异议分布",
                style = MaterialTheme.typography.labelLarge,
                color = MaterialTheme.colorScheme.onSurface
            )
            Spacer(Modifier.height(6.dp))
            // Bars follow the order of by_category as received; a category missing from
            // categoryColors is drawn in a neutral gray.
            byCat.forEach { item ->
                val catColor = categoryColors[item.category] ?: Color(0xFF9E9E9E)
                // The fill is the share of the largest count; with maxCount 12, a count of 3 fills
                // 0.25 of the bar track.
                val fill = item.count.toFloat() / maxCount.toFloat()
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(26.dp)
                        .padding(vertical = 2.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        item.category,
                        style = MaterialTheme.typography.labelSmall,
                        modifier = Modifier.width(108.dp),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    // The weighted outer Box is the bar track, taking the width left between the
                    // fixed 108 dp label and the 36 dp count, so the fill is relative to that
                    // track.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(18.dp)
                    ) {
                        // The fraction is clamped to at least 0.05, so a zero count still shows a
                        // thin sliver rather than vanishing.
                        Box(
                            modifier = Modifier
                                .height(18.dp)
                                .fillMaxWidth(fill.coerceIn(0.05f, 1f))
                                .background(catColor, shape = MaterialTheme.shapes.small)
                        )
                    }
                    Text(
                        "${item.count}",
                        style = MaterialTheme.typography.labelSmall,
                        modifier = Modifier.width(36.dp),
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            if (byCat.isEmpty()) {
                Text(
                    "本期暂无异议数据",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
    }
}
