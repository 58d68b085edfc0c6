/*
 * Renders a sales report detail as stacked dark panels. A failed report shows only its error line
 * and stops. Otherwise the summary panel is always drawn, and the ability, weakness and growth
 * panels appear only when their lists are non-null and non-empty. Each panel body reads its own
 * list back from the same detail.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brisatra.app.data.remote.api.SalesReportDetail

/** 销售报告详情：失败时显示错误信息，否则按综述、能力均分、高频不足、成长建议分块展示 */
@Composable
fun SalesReportDetailContent(detail: SalesReportDetail) {
    // Only the exact status "failed" takes this branch; every other status, including unfinished
    // ones, gets the full layout. A null error_msg leaves the text ending at the colon.
    if (detail.status == "failed") {
        Text(
            "生成失败：${detail.error_msg.orEmpty()}",
            color = colorRed,
            fontSize = 13.sp,
        )
        return
    }

    // The summary panel has no emptiness check, so a null summary still shows a panel containing
    // 无.
    DarkPanel("综述", "SUMMARY") {
        SummaryBody(detail)
    }
    Spacer(Modifier.height(12.dp))

    // The spacer sits inside let, so a skipped panel leaves no extra gap, and the last panel drawn
    // has no spacer after it.
    detail.ability_averages?.takeIf { it.isNotEmpty() }?.let {
        DarkPanel("能力均分", "ABILITY") {
            AbilityBody(detail)
        }
        Spacer(Modifier.height(12.dp))
    }

    detail.top_weaknesses?.takeIf { it.isNotEmpty() }?.let {
        DarkPanel("高频不足 TOP", "WEAK POINTS") {
            WeaknessBody(detail)
        }
        Spacer(Modifier.height(12.dp))
    }

    detail.growth_suggestions?.takeIf { it.isNotEmpty() }?.let {
        DarkPanel("成长建议", "GROWTH") {
            GrowthBody(detail)
        }
    }
}

@Composable
private fun SummaryBody(detail: SalesReportDetail) {
    Text(
        detail.summary ?: "无",
        color = colorDark,
        fontSize = 13.sp,
        lineHeight = 21.sp,
    )
}

@Composable
private fun AbilityBody(detail: SalesReportDetail) {
    // The team average comes from the first team_comparison entry whose dimension equals this one;
    // if there is no match, the bracketed team part is left out.
    detail.ability_averages?.forEach { a ->
        val team = detail.team_comparison
            ?.firstOrNull { it.dimension == a.dimension }
            ?.team_avg
        Column(modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
            // 维度名在左，个人均分（及团队均分）在右
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(a.dimension, color = colorPurple, fontSize = 13.sp, fontWeight = FontWeight.W600)
                val cmp = team?.let { "（团队 ${it.toDouble()}）" }.orEmpty()
                Text(
                    "${a.avg_score ?: "-"} 分$cmp",
                    color = colorOnPrimary,
                    fontSize = 12.sp,
                )
            }
            // The score is scaled against 5, so 3.8 fills 0.76 of the bar and a null score leaves
            // it empty; remember keyed on a rebuilds the lambda only when the entry changes.
            val progress = remember(a) { { (a.avg_score?.toFloat() ?: 0f) / 5f } }
            LinearProgressIndicator(
                progress = progress,
                modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                color = colorOnPrimary,
                trackColor = colorTrack,
                strokeCap = StrokeCap.Butt,
            )
        }
    }
}

@Composable
private fun WeaknessBody(detail: SalesReportDetail) {
    // Items are numbered from 1. A null frequency shows as 0 次, and toInt drops any fractional
    // part.
    detail.top_weaknesses?.forEachIndexed { idx, w ->
        Text(
            "${idx + 1}. ${w.point}（${w.frequency?.toInt() ?: 0} 次）",
            color = colorPurple,
            fontSize = 13.sp,
            fontWeight = FontWeight.W600,
            modifier = Modifier.padding(vertical = 3.dp),
        )
    }
}

@Composable
private fun GrowthBody(detail: SalesReportDetail) {
    detail.growth_suggestions?.forEach { g ->
        Column(modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
            // A null dimension still takes a row, as an empty bold heading.
            Text(
                g.dimension.orEmpty(),
                color = colorOnPrimary,
                fontSize = 13.sp,
                fontWeight = FontWeight.W700,
            )
            // Advice and the example script are each drawn only when non-null, so an entry can be
            // a bare heading.
            g.training_advice?.let {
                Text(
                    it,
                    color = colorDark,
                    fontSize = 12.sp,
                    lineHeight = 18.sp,
                    modifier = Modifier.padding(top = 2.dp),
                )
            }
            g.example_script?.let {
                QuoteText(it)
            }
        }
    }
}
