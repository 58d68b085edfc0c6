/*
 * Renders one block of an AI analysis overview as a composable body, picking the block by
 * `section`. Sections 0, 1, 3, 5, 7, 8 and 10 draw content straight from the AiOverviewDto: stat
 * tiles, coverage counts, a daily chart, intent bars, a radar with a period delta, concern bars
 * and a sales ranking. Sections 2, 4, 6 and 9, and any other value, build an OvPanel whose content
 * is a new instance of this class holding the same overview and the matching content section.
 * Sections 3, 5, 8 and 10 show a short SectionTitle message instead when their data is missing or
 * empty.
 */
package app.ai.analysis

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brisatra.app.data.remote.api.AiOverviewDto
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import kotlin.math.abs

// `section` selects which block of the overview is rendered; the panel sections
// pass a new instance of this class as the content of their panel.
class OverviewSectionLambda(
    val overview: AiOverviewDto,
    val section: Int
) : Lambda<kotlin.Unit>(3), Function3<Any, Composer, Int, kotlin.Unit> {
    override operator fun invoke(scope: Any, composer: Composer, changed: Int): kotlin.Unit {
        val `$composer0` = composer
        val `$changed0` = changed
        // When the changed-flags test passes and the composer reports it is skipping, the rest of
        // the group is skipped and no section is built on this pass.
        if (`$changed0` and 0x51 == 16 && `$composer0`.skipping) {
            `$composer0`.skipToGroupEnd()
            return kotlin.Unit
        }
        // The section switch sits inside this lambda, so none of it runs until the lambda is
        // invoked below.
        val body: @androidx.compose.runtime.Composable () -> Unit = {
        when (section) {
            0 -> {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Each tile gets weight 1f, so the three tiles in a row split its width
                        // equally.
                        StatTile("RECORDINGS", overview.total_calls.toString(), "录音语料", modifier = Modifier.weight(1f))
                        StatTile("ANALYZED", overview.analyzed.toString(), "已完成分析", accentColor, Modifier.weight(1f))
                        // A null avg_intent shows "-" rather than a number.
                        StatTile("AVG INTENT", overview.avg_intent?.toString() ?: "-", "平均意向度", modifier = Modifier.weight(1f))
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        StatTile("TODAY", overview.today_done.toString(), "今日新增", modifier = Modifier.weight(1f))
                        StatTile("RUNNING", overview.running.toString(), "分析中", modifier = Modifier.weight(1f))
                        StatTile(
                            "FAILED",
                            overview.failed.toString(),
                            "异常任务",
                            if (overview.failed > 0) successBackgroundColor else primaryTextColor,
                            Modifier.weight(1f)
                        )
                    }
                }
            }
            1 -> {
                Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    // Passes the raw coverage value; the text beside it is built from the call
                    // counts, not from coverage.
                    CoverageRing(overview.coverage, null)
                    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        Text(text = "语料总量 " + overview.total_calls + " 通", color = tertiaryTextColor, fontSize = 11.sp)
                        Text(text = "已解析 " + overview.analyzed + " 通", color = accentColor, fontSize = 11.sp)
                        Text(
                            text = "待解析 " + (overview.total_calls - overview.analyzed).coerceAtLeast(0) + " 通",
                            color = warningBackgroundColor,
                            fontSize = 11.sp
                        )
                    }
                }
            }
            2 -> {
                OvPanel(
                    "分析覆盖率",
                    "COVERAGE",
                    content = composableLambda(`$composer0`, 805729355, true, OverviewSectionLambda(overview, 1))
                )
            }
            3 -> {
                val daily = overview.daily ?: emptyList()
                // The chart is drawn only if at least one day has a positive count; a null list or
                // all-zero days show the empty message.
                if (daily.any { it.count > 0 }) {
                    DailyThroughputChart(daily, null)
                } else {
                    SectionTitle("该时间段暂无分析产出")
                }
            }
            4 -> {
                OvPanel(
                    "分析产出趋势",
                    "THROUGHPUT",
                    content = composableLambda(`$composer0`, 390402538, true, OverviewSectionLambda(overview, 3))
                )
            }
            5 -> {
                val intentDist = overview.intent_dist
                // Both a non-null distribution and at least one analyzed call are needed;
                // otherwise the empty message is shown.
                if (intentDist != null && overview.analyzed > 0) {
                    // The sum is clamped to at least 1, so high, mid and low all 0 still pass a
                    // denominator of 1 to each bar.
                    val total = (intentDist.high + intentDist.mid + intentDist.low).coerceAtLeast(1)
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        ProportionBar("高意向", intentDist.high, total, accentColor)
                        ProportionBar("中意向", intentDist.mid, total, warningBackgroundColor)
                        ProportionBar("低意向", intentDist.low, total, successBackgroundColor)
                    }
                } else {
                    SectionTitle("暂无意向数据")
                }
            }
            6 -> {
                OvPanel(
                    "客户意向分布",
                    "INTENT SPLIT",
                    content = composableLambda(`$composer0`, -24924279, true, OverviewSectionLambda(overview, 5))
                )
            }
            7 -> {
                // A null radar becomes an empty list, while the comparison radar is passed as is
                // and may be null.
                RadarChart(overview.radar ?: emptyList(), overview.compare?.radar, null)
                val compareIntent = overview.compare?.avg_intent
                val avgIntent = overview.avg_intent
                // The delta exists only when both averages exist, e.g. 3.6 now against 3.2 before
                // gives 0.40, drawn as ▲0.40; -0.25 is drawn as ▼0.25 because abs drops the sign.
                val delta = if (compareIntent != null && avgIntent != null) avgIntent - compareIntent else null
                if (delta != null) {
                    Spacer(modifier = Modifier.height(6.dp))
                    Text(
                        text = String.format("平均意向较上周期 " + (if (delta >= 0.0) "▲" else "▼") + "%.2f", abs(delta)),
                        color = if (delta >= 0.0) accentColor else successBackgroundColor,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
            8 -> {
                val concerns = overview.top_concerns ?: emptyList()
                if (concerns.isNotEmpty()) {
                    // Bars are scaled against the largest count, clamped to 1, e.g. counts 5 and 3
                    // both use 5 as their maximum.
                    val max = concerns.maxOf { it.count }.coerceAtLeast(1)
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        for (category in concerns) {
                            ProportionBar(category.category, category.count, max, warningBackgroundColor, " 次")
                        }
                    }
                } else {
                    SectionTitle("暂无疑虑归类数据")
                }
            }
            9 -> {
                OvPanel(
                    "客户疑虑 TOP",
                    "TOP CONCERNS",
                    content = composableLambda(`$composer0`, -855577913, true, OverviewSectionLambda(overview, 8))
                )
            }
            10 -> {
                val board = overview.sales_board
                // A null or empty board shows the empty message.
                if (!board.isNullOrEmpty()) {
                    Column(verticalArrangement = Arrangement.Top, modifier = Modifier) {
                        board.forEachIndexed({ i, s ->
                            Row(
                                verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = 7.dp)
                            ) {
                                Text(
                                    text = String.format("%02d", i + 1),
                                    fontSize = 12.sp,
                                    color = if (i == 0) accentColor else secondaryTextColor,
                                    fontWeight = FontWeight.Bold
                                )
                                // A missing sales name shows "-".
                                Text(text = s.sales_name ?: "-", fontSize = 13.sp, color = primaryTextColor, fontWeight = FontWeight.Medium)
                                Spacer(modifier = Modifier.weight(1f))
                                // Shows the analyzed count and the average intent, with "-" when
                                // avg_intent is null.
                                Text(
                                    text = "${s.analyzed} \u901a \u00b7 \u610f\u5411 ${s.avg_intent ?: "-"}",
                                    fontSize = 10.sp,
                                    color = secondaryTextColor
                                )
                                Text(
                                    text = s.avg_score?.toString() ?: "-",
                                    fontSize = 16.sp,
                                    color = when {
                                        (s.avg_score ?: 0.0) >= 4.0 -> accentColor
                                        (s.avg_score ?: 0.0) >= 3.0 -> warningBackgroundColor
                                        else -> successBackgroundColor
                                    },
                                    fontWeight = FontWeight.Bold
                                )
                            }
                            // Dividers go only between rows, so three salespeople get two dividers
                            // and none after the last row.
                            if (i < board.size - 1) {
                                HorizontalDivider(color = Color(0xFF1B2029), thickness = 0.5.dp)
                            }
                        })
                    }
                } else {
                    SectionTitle("暂无销售表现数据")
                }
            }
            else -> {
                // Any section value not matched above, including 11 or negative numbers, lands
                // here and wraps section 10, the sales leaderboard.
                OvPanel(
                    "销售表现",
                    "LEADERBOARD",
                    content = composableLambda(`$composer0`, -1270904730, true, OverviewSectionLambda(overview, 10))
                )
            }
        }
        }
        invokeWith(`$composer0`, 1, body)
        return kotlin.Unit
    }
}
