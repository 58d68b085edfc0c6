// The contents of the customer-analysis cards that ReportUiHelpers draws inside its card surfaces: KPI tiles, funnel, intent levels, call status, follow-up efficiency, sources.
package app.report.customer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.report.style.ReportColors
import com.brisatra.app.data.remote.api.CallStatusDto
import com.brisatra.app.data.remote.api.FollowUpEfficiencyDto
import com.brisatra.app.data.remote.api.FunnelDto
import com.brisatra.app.data.remote.api.IntentLevelItem
import com.brisatra.app.data.remote.api.SourceItem
import com.brisatra.app.data.remote.api.TagAnalysisGroup

/** One KPI tile: [status] and [dateRange] are the customer-list filters a click on it opens. */
data class KpiItem(
    val label: String,
    val value: String,
    val icon: ImageVector,
    val tint: Color,
    val background: Color,
    val status: String? = null,
    val dateRange: String? = null
)

/** A colour given as "#RRGGBB" or "#AARRGGBB", or [default] when it is missing or not a colour. */
private fun colorOf(value: String?, default: Color): Color {
    /**
     * A null value returns default at once. Otherwise a leading # is dropped, so "FF5722" and
     * "#FF5722" parse the same way.
     */
    val hex = value?.removePrefix("#") ?: return default
    /**
     * Six hex digits are RGB, and full alpha is ORed in: "#FF5722" becomes 0xFFFF5722. Eight
     * digits are read as AARRGGBB just as given. Any other length, or a digit that makes
     * toLongOrNull return null, falls back to default.
     */
    val argb = when (hex.length) {
        6 -> hex.toLongOrNull(16)?.or(0xFF000000L)
        8 -> hex.toLongOrNull(16)
        else -> null
    } ?: return default
    /**
     * toInt keeps the low 32 bits. A value such as 0xFFFF5722 becomes a negative Int with the same
     * bit pattern, which Color(Int) reads as ARGB.
     */
    return Color(argb.toInt())
}

@Composable
private fun CardTitle(text: String) {
    // The heading style every card here shares.
    Text(text, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
}

/** A value over its label, as the call-status and efficiency cards show them. */
@Composable
private fun ValueLabel(value: String, label: String, color: Color, modifier: Modifier) {
    // The caller passes a weight modifier, so the four ValueLabels in a row share its width
    // equally.
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(value, color = color, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        Text(label, color = ReportColors.SecondaryText, fontSize = 11.sp)
    }
}

/** A bar row: label, a bar of [count] over [maxCount], and the count. */
@Composable
private fun BarRow(label: String, count: Int, maxCount: Int, color: Color, onClick: () -> Unit) {
    // The whole row is the click target, not only the bar.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Labels get a fixed 72dp and one line, so every bar starts at the same x.
        // FunnelChartContent indents its customer line by the same 72dp so it sits under the bar.
        Text(label, modifier = Modifier.width(72.dp), fontSize = 12.sp, maxLines = 1)
        Box(
            modifier = Modifier
                .weight(1f)
                .height(10.dp)
                .clip(RoundedCornerShape(5.dp))
                .background(ReportColors.ChipBackground)
        ) {
            // The fill is count over maxCount, with maxCount raised to at least 1 so a zero
            // maximum never divides by zero. For example, 3 of 12 fills a quarter of the track,
            // and a count of 0 leaves it empty. The fraction stays within 0 to 1 only while count
            // is between 0 and maxCount.
            Box(
                modifier = Modifier
                    .fillMaxWidth(count.toFloat() / maxCount.coerceAtLeast(1))
                    .height(10.dp)
                    .clip(RoundedCornerShape(5.dp))
                    .background(color)
            )
        }
        // The count gets a fixed 40dp column after a 6dp gap, so the bars end at the same x on
        // every row.
        Text(count.toString(), modifier = Modifier.width(40.dp).padding(start = 6.dp), fontSize = 12.sp)
    }
}

/** The rows of a summary list: a pair shows as label and value, anything else as its text. */
@Composable
fun SummaryListCardContent(list: List<*>) {
    // The list is untyped, so each item is checked at runtime. Pair("新增", 12) shows 新增 on the left
    // and 12 at the row's end. Any other item, null included, shows as its toString text.
    Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        for (item in list) {
            if (item is Pair<*, *>) {
                Row(modifier = Modifier.fillMaxWidth()) {
                    // weight(1f) lets the label take the free width, which pushes the value to the
                    // end of the row.
                    Text(item.first.toString(), modifier = Modifier.weight(1f), color = ReportColors.SecondaryText, fontSize = 13.sp)
                    Text(item.second.toString(), fontSize = 13.sp, fontWeight = FontWeight.Medium)
                }
            } else {
                Text(item.toString(), fontSize = 13.sp)
            }
        }
    }
}

@Composable
fun KpiTileContent(item: KpiItem) {
    // The icon sits on a circle of the item's background colour at 15% alpha and is tinted with
    // the item's tint. status and dateRange are not read here, so any click on the tile is handled
    // by the caller.
    Column(modifier = Modifier.padding(12.dp)) {
        Box(
            modifier = Modifier
                .size(32.dp)
                .background(item.background.copy(alpha = 0.15f), CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Icon(item.icon, contentDescription = null, tint = item.tint, modifier = Modifier.size(18.dp))
        }
        Spacer(Modifier.height(8.dp))
        Text(item.value, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        Text(item.label, color = ReportColors.SecondaryText, fontSize = 12.sp)
    }
}

@Composable
fun CallStatusCardContent(dto: CallStatusDto) {
    // Dialed, answered, no answer and wrong number appear as four equal columns, each in its own
    // colour.
    Column(modifier = Modifier.padding(12.dp)) {
        CardTitle("通话状态")
        Spacer(Modifier.height(8.dp))
        Row(modifier = Modifier.fillMaxWidth()) {
            ValueLabel(dto.dialed.toString(), "已拨打", ReportColors.Primary, Modifier.weight(1f))
            ValueLabel(dto.answered.toString(), "已接通", ReportColors.AssignedTint, Modifier.weight(1f))
            ValueLabel(dto.noAnswer.toString(), "未接通", ReportColors.FollowedTint, Modifier.weight(1f))
            ValueLabel(dto.wrongNumber.toString(), "空号/错号", ReportColors.OverdueTint, Modifier.weight(1f))
        }
    }
}

@Composable
fun LabelCaptionContent(hint: String, text: String) {
    // The text comes first, in bold, and the hint goes below it in smaller grey, even though hint
    // is the first parameter.
    Column(modifier = Modifier.padding(horizontal = 10.dp, vertical = 8.dp)) {
        Text(text, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
        Text(hint, color = ReportColors.SecondaryText, fontSize = 11.sp)
    }
}

@Composable
fun FollowUpEfficiencyContent(data: FollowUpEfficiencyDto) {
    Column(modifier = Modifier.padding(12.dp)) {
        CardTitle("跟进效率")
        Spacer(Modifier.height(8.dp))
        Row(modifier = Modifier.fillMaxWidth()) {
            // The two averages are printed with one decimal, so 2.36 shows as 2.4. The two day
            // counts are printed as whole numbers.
            ValueLabel("%.1f".format(data.avgResponseHours), "平均响应(小时)", ReportColors.Primary, Modifier.weight(1f))
            ValueLabel("%.1f".format(data.avgFollowCount), "平均跟进次数", ReportColors.AssignedTint, Modifier.weight(1f))
            ValueLabel(data.sevenDaysNoFollow.toString(), "7天未跟进", ReportColors.OverdueTint, Modifier.weight(1f))
            ValueLabel(data.todayTodoFollow.toString(), "今日待跟进", ReportColors.FollowedTint, Modifier.weight(1f))
        }
    }
}

/** The funnel stages as bars; a stage opens its customers, and its customer count (from the stage detail) is shown beside it. */
@Composable
fun FunnelChartContent(
    funnel: FunnelDto,
    customersByStage: Map<String, Int>,
    maxCount: Int,
    onStageClick: (String) -> Unit,
    onCustomerClick: (Int) -> Unit
) {
    // The overall rate is printed as given with % appended, with no scaling. With total 120 and
    // overallRate 35.0 the line reads "总数 120 · 整体转化 35.0%".
    Column(modifier = Modifier.padding(12.dp)) {
        CardTitle("客户漏斗")
        Text(
            "总数 " + funnel.total + " · 整体转化 " + "%.1f".format(funnel.overallRate) + "%",
            color = ReportColors.SecondaryText,
            fontSize = 11.sp
        )
        Spacer(Modifier.height(8.dp))
        // Every stage is scaled against the caller's maxCount, so bar lengths can be compared
        // across stages. A bar click passes the stage's name, while the customer line below passes
        // the stage's index.
        funnel.items.forEachIndexed { index, item ->
            BarRow(item.name, item.count, maxCount, colorOf(item.color, ReportColors.Primary)) { onStageClick(item.name) }
            // The lookup is by stage name. A stage with no entry in customersByStage gets no
            // customer line.
            val customers = customersByStage[item.name]
            if (customers != null) {
                Text(
                    "$customers 位客户",
                    modifier = Modifier
                        .padding(start = 72.dp)
                        .clickable { onCustomerClick(index) },
                    color = ReportColors.Primary,
                    fontSize = 11.sp
                )
            }
        }
    }
}

/** Each intent level's share of [total]; a click passes the level's index. */
@Composable
fun IntentLevelChartContent(data: List<IntentLevelItem>, total: Int, onCustomerClick: (Int) -> Unit) {
    // Bars are scaled against total, not against the largest level, so each bar shows the level's
    // share of all customers. A click passes the level's position in data.
    Column(modifier = Modifier.padding(12.dp)) {
        CardTitle("意向等级")
        Spacer(Modifier.height(8.dp))
        data.forEachIndexed { index, item ->
            BarRow(item.level, item.count, total, colorOf(item.color, ReportColors.Primary)) { onCustomerClick(index) }
        }
    }
}

/** The customer sources, as bars or as a list with each source's share of [funnelCount] (or of their sum). */
@Composable
fun SourceChartContent(list: List<SourceItem>, isBarChart: Boolean, funnelCount: Int?, onItemClick: (SourceItem) -> Unit) {
    // The bar form ignores funnelCount and scales each source against the largest one.
    if (isBarChart) {
        SourceBarChartContent(list, onItemClick)
        return
    }
    // The share's denominator is funnelCount when given, otherwise the sum of the counts, and
    // never less than 1. Counts 30 and 10 with no funnelCount give 75.0% and 25.0%. An empty list
    // draws only the title.
    val total = (funnelCount ?: list.sumOf { it.count }).coerceAtLeast(1)
    Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        CardTitle("客户来源")
        for (item in list) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onItemClick(item) }
            ) {
                Text(item.source, modifier = Modifier.weight(1f), fontSize = 13.sp)
                // Each row reads count then share, for example "30 · 75.0%".
                Text(item.count.toString() + " · " + "%.1f".format(item.count * 100.0 / total) + "%", fontSize = 13.sp)
            }
        }
    }
}

@Composable
fun DistributionCardContent(list: List<SourceItem>, maxCount: Int, onSourceClick: (SourceItem) -> Unit) {
    // The bar scale comes from the caller's maxCount, unlike SourceBarChartContent, which finds
    // its own maximum.
    Column(modifier = Modifier.padding(12.dp)) {
        CardTitle("来源分布")
        Spacer(Modifier.height(8.dp))
        for (item in list) {
            BarRow(item.source, item.count, maxCount, ReportColors.Primary) { onSourceClick(item) }
        }
    }
}

@Composable
fun SourceBarChartContent(list: List<SourceItem>, onItemClick: (SourceItem) -> Unit) {
    // The largest count, at least 1, is the scale, so the top source fills its track. An empty
    // list draws only the title.
    val maxCount = (list.maxOfOrNull { it.count } ?: 0).coerceAtLeast(1)
    Column(modifier = Modifier.padding(12.dp)) {
        CardTitle("客户来源")
        Spacer(Modifier.height(8.dp))
        for (item in list) {
            BarRow(item.source, item.count, maxCount, ReportColors.Primary) { onItemClick(item) }
        }
    }
}

/** The selected tag group's tags, each with its customers of the period; a note when the analysis holds no entry for the group. */
@Composable
fun TagAnalysisContent(group: TagAnalysisGroup?) {
    Column(modifier = Modifier.padding(12.dp)) {
        // The title is the group's name, or 标签分析 when there is no group.
        CardTitle(group?.group ?: "标签分析")
        Spacer(Modifier.height(8.dp))
        if (group == null) {
            Text("暂无该标签组数据", color = ReportColors.SecondaryText, fontSize = 12.sp)
        } else {
            // An empty tag list gives a max of 0, which BarRow raises to 1. Tag bars have an empty
            // click handler, so clicking one does nothing.
            val max = group.tags.maxOfOrNull { it.count } ?: 0
            group.tags.forEach { tag -> BarRow(tag.name, tag.count, max, colorOf(tag.color, ReportColors.Primary)) {} }
        }
    }
}
