/*
 * Builds a manager-report card as a Compose column: a header row, then three MetricInputRow
 * entries for measure, visit and sign, each captioned with its month-to-date figure from
 * monthAccum, then a MonthAccumCard1 on a tinted surface and a footer note. The class only holds
 * its inputs. Callers construct it and then call it, as this file does with
 * MonthAccumCard1(...)(), so all composition happens in invoke.
 */
package app.managerreport

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dailyreport.ReportFunctionAdapter
import com.brisatra.app.data.remote.api.MonthAccumDto

// Card body: today's hand-entered figures next to the month-to-date totals (excluding today).
class MonthAccumCard2(
    val monthAccum: MonthAccumDto,
    val measureTitle: String,
    val measureAction: ReportFunctionAdapter,
    val visitTitle: String,
    val visitAction: ReportFunctionAdapter,
    val signTitle: String,
    val signAction: ReportFunctionAdapter,
    val chartStart: Int,
    val chartEnd: Int,
    val chartRatio: Double
) {
    /**
     * As a composable operator, an instance can only be invoked from composable scope, with a
     * trailing () after construction.
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    "经 营 速 览",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 2.sp
                )
                // The weighted spacer takes all leftover row width, pushing the second caption to
                // the right edge.
                Spacer(Modifier.weight(1f))
                Text(
                    "今日手填 · 本月自动累计",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 11.sp
                )
            }
            // The title and action come straight from the matching constructor pair. Only the
            // caption text is derived from monthAccum.
            MetricInputRow(
                "今日量房",
                "户",
                "本月已累计 " + monthAccum.measure_count + " 户（不含今天）",
                measureTitle,
                measureAction,
                false
            )
            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
            MetricInputRow(
                "今日到店",
                "组",
                "本月已累计 " + monthAccum.visit_count + " 组（不含今天）",
                visitTitle,
                visitAction,
                false
            )
            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
            // Only this row passes true as the last argument, and only this row runs its total
            // through formatAmount instead of concatenating it directly.
            MetricInputRow(
                "今日签单金额",
                "元",
                "本月已签 " + formatAmount(monthAccum.sign_amount) + "（不含今天）",
                signTitle,
                signAction,
                true
            )
            Surface(
                shape = RoundedCornerShape(10.dp),
                color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f)
            ) {
                // chartStart, chartEnd and chartRatio are passed through unchanged, and this card
                // does no chart calculation itself.
                MonthAccumCard1(monthAccum, chartStart, chartEnd, chartRatio)()
            }
            // The align modifier centres only this text within the Column, leaving the other
            // children at the default start alignment.
            Text(
                "本月累计 = 自动加总本月每日日报（含今天）",
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 10.sp
            )
        }
    }
}
