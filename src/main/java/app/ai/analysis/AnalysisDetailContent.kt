/*
 * Renders one AI call analysis record as a vertical stack of titled panels in Compose.
 * DetailSheetContent is the only public entry: it checks the status, then calls the private panel
 * functions in a fixed order, each reading directly from the detail passed to the constructor. A
 * failed analysis shows only an error line. Panels whose list is null or empty are either skipped
 * or show a placeholder line. No other state is held, so each recomposition rebuilds every panel
 * from detail.
 */
package app.ai.analysis

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brisatra.app.data.remote.api.AiCallAnalysisDetail

/** AI 分析详情内容 — 面板化渲染 */
class AnalysisDetailContent(val detail: AiCallAnalysisDetail) {

    @Composable fun DetailSheetContent() {
        // Only the exact string "failed" stops rendering; any other status, including null, falls
        // through to the panels. A null error_msg leaves the text ending at the colon.
        if (detail.status == "failed") {
            Text("分析失败：${detail.error_msg ?: ""}", color = colorRed, fontSize = 13.sp)
            return
        }

        /* 摘要 */
        DarkPanel("沟通摘要", "SUMMARY"){ SummaryPanel1() }

        // Spacers for the conditional panels sit inside their if blocks, so a skipped panel leaves
        // no doubled gap.
        Spacer(Modifier.height(12.dp))

        /* 疑虑 */
        DarkPanel("客户疑虑（${detail.concerns?.size ?: 0}）", "CONCERNS"){ ConcernsPanel1() }

        Spacer(Modifier.height(12.dp))

        /* 能力评估 */
        if (!detail.ability_scores.isNullOrEmpty()) {
            DarkPanel("能力评估", "ABILITY SCAN"){ AbilityPanel1() }

            Spacer(Modifier.height(12.dp))
        }

        /* 不足 */
        DarkPanel("不足点与改进", "WEAK POINTS"){ WeaknessPanel1() }

        Spacer(Modifier.height(12.dp))

        /* 下一步 */
        if (!detail.next_actions.isNullOrEmpty()) {
            DarkPanel("下一步行动", "NEXT MOVES"){ NextActionsPanel1() }

            Spacer(Modifier.height(12.dp))
        }

        /* 转写 */
        detail.call?.transcription?.takeIf { it.isNotBlank() }?.let {
            DarkPanel("完整转写稿", "TRANSCRIPT"){ TranscriptPanel1(it) }
        }
    }

    @Composable private fun SummaryPanel1() {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            /* 意向等级：数字 + 标签 */
            detail.intent_level?.let { level ->
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // The level is used as a key into intentLevelColors and intentLevelLabels; an
                    // unmapped level still shows its number, in gray, with an empty label.
                    Text(level.toString(), color = intentLevelColors[level] ?: colorGray,
                        fontSize = 30.sp, fontWeight = FontWeight.Bold)
                    Text(intentLevelLabels[level] ?: "", color = colorGray, fontSize = 10.sp)
                }
            }
            // A null summary falls back to "无".
            Text(detail.summary ?: "无", color = colorSurface, fontSize = 13.sp, lineHeight = 20.sp)
        }
    }

    @Composable private fun ConcernsPanel1() {
        val list = detail.concerns
        if (!list.isNullOrEmpty()) {
            for (c in list) {
                Column(Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                        // resolved is nullable, and only an explicit true counts as resolved, so
                        // null renders like false (orange, "未化解").
                        Caption(c.category ?: "其他",
                            if (c.resolved == true) colorOnPrimary else colorOrange)
                        Text(if (c.resolved == true) "已化解" else "未化解",
                            color = if (c.resolved == true) colorOnPrimary else colorOrange, fontSize = 11.sp)
                        c.source?.let { Text(it, color = colorGray, fontSize = 10.sp) }
                    }
                    c.quote?.let { QuoteText(it, if (c.resolved == true) colorOnPrimary else colorOrange) }
                }
            }
        } else {
            Text("未发现明显疑虑", color = colorGray, fontSize = 12.sp)
        }
    }

    @Composable private fun AbilityPanel1() {
        for (a in detail.ability_scores ?: emptyList()) {
            Column(Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text(a.dimension, color = colorYellow, fontSize = 13.sp, fontWeight = FontWeight.Medium)
                    // Color bands are shared by the text and the bar: 4 or more gives
                    // colorOnPrimary, 3 gives colorPurple, and anything lower or null gives
                    // colorOrange. A null score reads "-/5" but is treated as 0 for color and
                    // progress. Progress is score / 5f, so a score of 3 fills 0.6 of the bar.
                    Text("${a.score ?: "-"}/5",
                        color = when { (a.score ?: 0) >= 4 -> colorOnPrimary; (a.score ?: 0) >= 3 -> colorPurple; else -> colorOrange },
                        fontSize = 14.sp, fontWeight = FontWeight.Bold)
                }
                /* 按 5 分制换算进度 */
                LinearProgressIndicator(progress = { (a.score ?: 0) / 5f },
                    modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                    color = when { (a.score ?: 0) >= 4 -> colorOnPrimary; (a.score ?: 0) >= 3 -> colorPurple; else -> colorOrange },
                    trackColor = colorAmber)
                a.comment?.let { Text(it, color = colorGray, fontSize = 11.sp, lineHeight = 16.sp) }
            }
        }
    }

    @Composable private fun WeaknessPanel1() {
        val list = detail.weaknesses
        if (!list.isNullOrEmpty()) {
            list.forEachIndexed { i, w ->
                Column(Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
                    // The index is zero-based, so the first item reads "1."; a null point leaves
                    // just the number.
                    Text("${i+1}. ${w.point ?: ""}", color = colorYellow, fontSize = 13.sp, fontWeight = FontWeight.Medium)
                    // Blank evidence is skipped, but suggestion is only null-checked, so an empty
                    // suggestion still renders its prefix.
                    w.evidence?.takeIf { it.isNotBlank() }?.let { QuoteText(it, colorRed) }
                    w.suggestion?.let { TipText(it, "改进建议：") }
                }
            }
        } else {
            Text("无明显不足", color = colorGray, fontSize = 12.sp)
        }
    }

    @Composable private fun NextActionsPanel1() {
        // A null list renders nothing; the caller already shows this panel only for a non-empty
        // list.
        for ((i, a) in (detail.next_actions ?: emptyList()).withIndex()) {
            Text("${i+1}. $a", modifier = Modifier.padding(vertical = 2.dp), color = colorSurface,
                fontSize = 13.sp, lineHeight = 20.sp)
        }
    }

    @Composable private fun TranscriptPanel1(text: String) {
        Text(text, color = colorGray, fontSize = 10.sp)
    }
}
