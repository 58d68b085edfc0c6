/*
 * Stores stats figures together with either one drill-down callback or two tile click handlers,
 * and draws them as composable content when invoked. Each public constructor fixes kind and
 * decides what the untyped onClick and data fields hold. invoke casts those fields back according
 * to kind, so they must match the constructor that was used. The card form shows today's measure,
 * visit and signed-amount figures, each next to a month total: today's value plus the month
 * accumulation. The tile form shows the amount, the measure count and the visit count as three
 * equal-width tiles.
 */
package app.managerreport

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.widgets.HorizontalGap
import app.widgets.StatTile
import app.util.formatMoney
import com.brisatra.app.data.remote.api.MonthAccumDto

// kind 0: daily overview card with monthly totals; any other kind: row of summary tiles.
internal class StatsContentLambda private constructor(
    private val kind: Int,
    private val amount: Double,
    private val measureCount: Int,
    private val visitCount: Int,
    private val onClick: Any?,
    private val data: Any?,
) {
    /**
     * Kind 0: onClick holds the nullable drill-down callback and data holds the month
     * accumulation. A null callback leaves every column of the card not clickable.
     */
    constructor(
        onClick: ((String) -> Unit)?,
        measureCount: Int,
        monthAccum: MonthAccumDto,
        visitCount: Int,
        amount: Double,
    ) : this(0, amount, measureCount, visitCount, onClick, monthAccum)

    /**
     * Kind 1: onClick is the handler for the first two tiles, and data holds onCustomersClick for
     * the third tile.
     */
    constructor(
        amount: Double,
        onClick: () -> Unit,
        measureCount: Int,
        visitCount: Int,
        onCustomersClick: () -> Unit,
    ) : this(1, amount, measureCount, visitCount, onClick, onCustomersClick)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (this.kind) {
            0 -> {
                val stats = this.data as MonthAccumDto
                // A null callback passes this nullable cast. The lambda's parameter types are not
                // checked at runtime.
                val onDrilldown = this.onClick as ((String) -> Unit)?
                renderStatsContent(this.amount, this.measureCount, this.visitCount, stats, onDrilldown)
            }
            else -> {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(12.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                ) {
                    // The tiles use the shortened formatAmount, while the card uses formatMoney.
                    val amountText = formatAmount(amount)
                    // This non-null cast holds because the kind 1 constructor accepts only
                    // non-null functions.
                    val onTileClick = onClick as () -> Unit
                    // The first two tiles share one handler, so tapping either one does the same
                    // thing.
                    StatTile(amountText, "本月业绩", Modifier.weight(1f), onTileClick)
                    HorizontalGap(6)
                    StatTile(measureCount.toString(), "报单数", Modifier.weight(1f), onTileClick)
                    HorizontalGap(6)
                    // The third tile uses the separate handler kept in data.
                    StatTile(visitCount.toString(), "我的客户", Modifier.weight(1f), data as () -> Unit)
                }
            }
        }
    }

    private companion object {
        @Composable
        private fun renderStatsContent(
            amount: Double,
            measureCount: Int,
            visitCount: Int,
            monthAccum: MonthAccumDto,
            onDrilldown: ((String) -> Unit)?,
        ) {
            Column(
                modifier = Modifier.padding(14.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = "经 营 速 览",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        letterSpacing = 2.sp,
                    )
                    Spacer(Modifier.weight(1f))
                    // The hint text changes with the callback, matching whether the columns below
                    // are clickable.
                    Text(
                        text = if (onDrilldown != null) "点击数字看当天系统明细" else "今日手填 · 本月自动累计",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 11.sp,
                    )
                }
                // The first two columns weigh 1 and the amount column weighs 1.2, so the amount
                // column gets 1.2 / 3.2, or 37.5%, of the width.
                Row(modifier = Modifier.fillMaxWidth()) {
                    // Each column is clickable only when a drill-down callback exists, and each
                    // passes its own key: measure, visit or sign.
                    Column(
                        modifier = Modifier.weight(1f).then(
                            if (onDrilldown != null) Modifier.clickable { onDrilldown("measure") } else Modifier,
                        ),
                    ) {
                        Text(
                            text = "今日量房",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 11.sp,
                        )
                        Text(
                            text = measureCount.toString() + " 户",
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                        )
                        // The month figure is the accumulated measure_count plus today's count, so
                        // 12 accumulated and 3 today shows 15.
                        Text(
                            text = "本月 " + (monthAccum.measure_count + measureCount).toString() + " 户",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 10.sp,
                        )
                    }

                    Column(
                        modifier = Modifier.weight(1f).then(
                            if (onDrilldown != null) Modifier.clickable { onDrilldown("visit") } else Modifier,
                        ),
                    ) {
                        Text(
                            text = "今日到店",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 11.sp,
                        )
                        Text(
                            text = visitCount.toString() + " 组",
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                        )
                        // Same sum as the measure column: visit_count plus today's visit count.
                        Text(
                            text = "本月 " + (monthAccum.visit_count + visitCount).toString() + " 组",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 10.sp,
                        )
                    }

                    Column(
                        modifier = Modifier.weight(1.2f).then(
                            if (onDrilldown != null) Modifier.clickable { onDrilldown("sign") } else Modifier,
                        ),
                    ) {
                        Text(
                            text = "今日签单金额",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 11.sp,
                        )
                        Text(
                            text = formatMoney(amount),
                            color = amountColor,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                        )
                        // The money figure uses the same sum, sign_amount plus today's amount,
                        // before formatMoney formats it.
                        Text(
                            text = "本月 " + formatMoney(monthAccum.sign_amount + amount),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 10.sp,
                        )
                    }
                }
            }
        }

        // Abbreviates large values: hundreds of millions as "亿", ten thousand and up in thousands.
        private fun formatAmount(value: Double): String {
            // The check uses the absolute value, so negative values are shortened too. For
            // example, 250000000 gives 2.50亿, -15300 gives -15.3k, and 9999.6 stays below 10000
            // but prints as 10000 because %.0f rounds.
            return if (Math.abs(value) >= 1.0E8) {
                String.format("%.2f亿", value / 100000000.0)
            } else if (Math.abs(value) >= 10000.0) {
                String.format("%.1fk", value / 1000.0)
            } else {
                String.format("%.0f", value)
            }
        }
    }
}
