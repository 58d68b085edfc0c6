/*
 * Compose building blocks for an AI analysis overview screen, sharing one set of color constants
 * and the period key/label pairs. OverviewCard reads an AiAnalysisUiState, and the period dialog
 * sends the chosen key back through vm.updatePeriod. The metric rows, coverage ring and progress
 * bar appear only while ui.overview is non-null. EmptyHint, MetricItem, CoverageRate, ProgressBar
 * and SectionCard are reusable pieces. RadarChart and TrendChart draw straight onto a Canvas and
 * take from their list only its size, plus the averages for the radar.
 */
package app.ai.analysis

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brisatra.app.data.remote.api.AiRadarAvg
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

// === 颜色常量 ===
val cardBackgroundColor = Color(0xFF0A0C10)
/**
 * Panel and border colors are shared by MetricItem and SectionCard, so every card gets the same
 * fill and outline.
 */
val panelBackgroundColor = Color(0xFF12151C)
val accentColor = Color(0xFF171B24)
val borderColor = Color(0xFF232936)
/**
 * Despite its name, this color serves as the accent for the selected period, the picker outline,
 * the coverage arc and the stable-emotion count.
 */
val neutralTextColor = Color(0xFF00D9A3)
val warningBackgroundColor = Color(0xFFF5A524)
val successBackgroundColor = Color(0xFFFF5459)
val primaryTextColor = Color(0xFFF2F5F9)
val tertiaryTextColor = Color(0xFF9AA4B5)
val secondaryTextColor = Color(0xFF5D6678)

// === 周期选项 ===
val periodOptions = listOf(
    "week" to "本周",
    "lastweek" to "上周",
    "month" to "本月",
    "lastmonth" to "上月",
    "d14" to "近14天",
    "all" to "全部"
)

// ========== 总览卡片 ==========
@Composable
fun OverviewCard(ui: AiAnalysisUiState, vm: AiAnalysisViewModel) {
    // A null overview leaves only the period button in the list, so the picker stays usable while
    // there is no data.
    val overview = ui.overview
    // Dialog visibility is local remembered state, separate from the view model, so it resets when
    // this composable leaves composition.
    var showPicker by remember { mutableStateOf(false) }

    LazyColumn(
        modifier = Modifier.fillMaxSize().background(cardBackgroundColor).padding(horizontal = 12.dp),
        contentPadding = PaddingValues(vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        item {
            // 周期选择器 — 点击弹出
            OutlinedButton(
                onClick = { showPicker = true },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(10.dp),
                colors = ButtonDefaults.outlinedButtonColors(contentColor = neutralTextColor),
                border = BorderStroke(1.dp, neutralTextColor),
            ) {
                // An unknown period key falls back to the raw key, so a period of "d30" shows as
                // "d30" instead of a blank label.
                Text("📊 分析周期: ${periodOptions.find { it.first == ui.period }?.second ?: ui.period}  ▾", fontSize = 13.sp, color = primaryTextColor)
            }

            if (showPicker) {
                AlertDialog(
                    onDismissRequest = { showPicker = false },
                    title = { Text("选择分析周期", fontSize = 15.sp, fontWeight = FontWeight.SemiBold) },
                    text = {
                        Column {
                            // The current period is highlighted. Tapping any option, including the
                            // current one, calls updatePeriod and then closes the dialog.
                            periodOptions.forEach { (key, label) ->
                                TextButton(
                                    onClick = { vm.updatePeriod(key); showPicker = false },
                                    modifier = Modifier.fillMaxWidth(),
                                    colors = ButtonDefaults.textButtonColors(contentColor = if (key == ui.period) neutralTextColor else primaryTextColor)
                                ) { Text(label, fontSize = 14.sp) }
                            }
                        }
                    },
                    confirmButton = { TextButton(onClick = { showPicker = false }) { Text("关闭") } }
                )
            }
        }

        // Every item below depends on the overview fields, so all of them are skipped together
        // when the overview is null.
        if (overview != null) {
            // 指标卡片 6 个
            item {
                // The two weighted metrics split whatever width is left after the ring's fixed
                // 96dp.
                Row(modifier = Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.spacedBy(0.dp)) {
                    // rateDesc serves two purposes: it is the subtitle here and it is parsed into
                    // the progress bar value further down.
                    MetricItem("通话", overview.calls.toString(), ui.rateDesc, primaryTextColor, Modifier.weight(1f))
                    MetricItem("平均时长", ui.avgDuration, "", primaryTextColor, Modifier.weight(1f))
                    // No modifier is passed, so the ring keeps its fixed size and takes no share
                    // of the row weight.
                    CoverageRate(overview.coverageRate)
                }
            }
            item {
                Row(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
                    MetricItem("情绪稳定", overview.emotionalA.toString(), ui.aRate, neutralTextColor, Modifier.weight(1f))
                    MetricItem("情绪一般", overview.emotionalB.toString(), ui.bRate, warningBackgroundColor, Modifier.weight(1f))
                    MetricItem("情绪波动", overview.emotionalC.toString(), ui.cRate, successBackgroundColor, Modifier.weight(1f))
                }
            }

            // 有效率进度条
            item {
                // The percent sign is stripped, the rest is parsed as a float and the result is
                // truncated. For example, "85.6%" gives 85. Any text that does not parse gives 0.
                ProgressBar("有效率", (ui.rateDesc.replace("%","").toFloatOrNull()?.toInt()) ?: 0, 100, neutralTextColor, "%")
            }
        }
    }
}

// 空数据提示
@Composable
fun EmptyHint(text: String) {
    Box(Modifier.fillMaxWidth().padding(vertical = 22.dp), contentAlignment = Alignment.Center) {
        Text(text, color = secondaryTextColor, fontSize = 11.sp, letterSpacing = 1.sp)
    }
}

// 统计项：标签 / 数值 / 说明
@Composable
fun MetricItem(label: String, value: String, sub: String, color: Color = primaryTextColor, modifier: Modifier) {
    // The caller's modifier comes first, so a weight set by the row applies before the background,
    // border and padding.
    Column(
        modifier
            .background(panelBackgroundColor, RoundedCornerShape(10.dp))
            .border(1.dp, borderColor, RoundedCornerShape(10.dp))
            .padding(horizontal = 12.dp, vertical = 10.dp)
    ) {
        Text(label, color = secondaryTextColor, fontSize = 8.sp, letterSpacing = 1.5.sp)
        Text(value, color = color, fontSize = 22.sp, fontWeight = FontWeight.Bold)
        Text(sub, color = tertiaryTextColor, fontSize = 10.sp)
    }
}

// 覆盖率圆环
@Composable
fun CoverageRate(rate: Double, modifier: Modifier = Modifier) {
    // The ring size is fixed and does not follow the unused modifier parameter.
    Box(Modifier.size(96.dp), contentAlignment = Alignment.Center) {
        Canvas(Modifier.fillMaxSize()) {
            val strokeWidth = 8.dp.toPx()
            // The arc is inset by half the stroke so the stroke stays inside the canvas. With 96dp
            // and an 8dp stroke, the arc starts at 4dp and spans 88dp.
            val arcTopLeft = Offset(strokeWidth / 2, strokeWidth / 2)
            val arcSize = Size(size.width - strokeWidth, size.height - strokeWidth)
            // A full grey circle forms the track that the value arc is drawn over.
            drawArc(borderColor, -90f, 360f, false, arcTopLeft, arcSize, style = Stroke(strokeWidth))
            // The sweep starts at the top (-90°) and is rate/100*360. A rate of 75 gives 270°, and
            // 120 is clamped to 360°.
            drawArc(
                neutralTextColor, -90f, (rate.toFloat() / 100f * 360f).coerceIn(0f, 360f), false,
                arcTopLeft, arcSize, style = Stroke(strokeWidth, cap = StrokeCap.Round)
            )
        }
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The label truncates and is not clamped, so 75.9 shows "75%" and 120 shows "120%"
            // even though the arc stops at a full circle.
            Text("${rate.toInt()}%", color = primaryTextColor, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            Text("覆盖率", color = secondaryTextColor, fontSize = 9.sp, letterSpacing = 1.sp)
        }
    }
}

// 带渐变的进度条
@Composable
fun ProgressBar(label: String, value: Int, max: Int, color: Color, suffix: String = "") {
    // The label and value columns have fixed widths, so only the bar stretches with the screen.
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(label, Modifier.width(76.dp), color = tertiaryTextColor, fontSize = 11.sp, maxLines = 1)
        // The fill fraction is value/max clamped to 0.02–1. For example, 30/100 fills 30%, 0/100
        // fills 2% and 150/100 fills 100%.
        Box(
            Modifier
                .weight(1f)
                .height(8.dp)
                .background(Color(0xFF1B2029), RoundedCornerShape(4.dp))
        ) {
            // 最小显示 2%，max 为 0 时同样按 2% 显示
            Box(
                Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(if (max > 0) (value.toFloat() / max).coerceIn(0.02f, 1f) else 0.02f)
                    .background(Brush.horizontalGradient(listOf(color.copy(alpha = 0.3f), color)), RoundedCornerShape(4.dp))
            )
        }
        // The text shows the raw value, even when the bar has been clamped.
        Text("$value$suffix", Modifier.width(44.dp), color = color, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
    }
}

// 分区卡片：小标签 + 标题 + 可选操作 + 内容
@Composable
fun SectionCard(
    title: String,
    label: String,
    modifier: Modifier = Modifier,
    action: (@Composable () -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The card always fills the available width.
    Column(
        Modifier
            .fillMaxWidth()
            .background(panelBackgroundColor, RoundedCornerShape(10.dp))
            .border(1.dp, borderColor, RoundedCornerShape(10.dp))
            .padding(14.dp)
    ) {
        // SpaceBetween pushes an optional action to the right edge. Without one, the titles sit
        // alone at the left.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Column {
                Text(label, color = secondaryTextColor, fontSize = 9.sp, fontWeight = FontWeight.Medium, letterSpacing = 2.sp)
                Text(title, color = primaryTextColor, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            }
            action?.invoke()
        }
        Spacer(Modifier.height(10.dp))
        // Content runs in ColumnScope below a 10dp gap, so callers can use column-only modifiers.
        content()
    }
}

// 能力雷达图，不足 3 个维度时显示空提示
@Composable
fun RadarChart(data: List<*>, avg: List<AiRadarAvg>?, modifier: Modifier = Modifier) {
    // Returning here also skips building the average map and the canvas.
    if (data.size < 3) {
        EmptyHint("该时间段暂无能力数据")
        return
    }
    // Averages are keyed by dimension. If a dimension appears twice, the later entry overwrites
    // the earlier one.
    val avgMap = avg?.associate { it.dimension to it.avg } ?: emptyMap()
    Canvas(Modifier.fillMaxWidth().height(240.dp)) {
        val count = data.size
        val center = Offset(size.width / 2, size.height / 2)
        // The radius is 80% of half the shorter side. For a 360×240 px canvas, that is 120 × 0.8 =
        // 96 px.
        val radius = min(size.width, size.height) / 2 * 0.8f
        fun vertex(index: Int, fraction: Float): Offset {
            // Vertex 0 points straight up, and later vertices go clockwise because screen y grows
            // downward. With five dimensions, each step is 72°.
            val angle = -PI / 2 + 2 * PI * index / count
            return Offset(
                center.x + radius * fraction * cos(angle).toFloat(),
                center.y + radius * fraction * sin(angle).toFloat()
            )
        }
        // 网格
        for (ring in 1..4) {
            // Each of the four rings connects every vertex at 25%, 50%, 75% and 100% of the
            // radius.
            val path = Path()
            for (index in 0 until count) {
                val point = vertex(index, ring / 4f)
                if (index == 0) path.moveTo(point.x, point.y) else path.lineTo(point.x, point.y)
            }
            path.close()
            drawPath(path, borderColor, style = Stroke(1.dp.toPx()))
        }
        // Spokes run from the center to each outer vertex.
        for (index in 0 until count) {
            drawLine(borderColor, center, vertex(index, 1f), 1.dp.toPx())
        }
        // 平均值
        val averages = avgMap.values.mapNotNull { (it as? Number)?.toFloat() }
        // The values are taken in map insertion order, and any non-numeric value is dropped. The
        // polygon is drawn only if exactly one number remains per data item. Values on a 0–100
        // scale are clamped to the outer ring.
        if (averages.size == count) {
            val path = Path()
            averages.forEachIndexed { index, value ->
                val point = vertex(index, (value / 100f).coerceIn(0f, 1f))
                if (index == 0) path.moveTo(point.x, point.y) else path.lineTo(point.x, point.y)
            }
            path.close()
            drawPath(path, tertiaryTextColor, style = Stroke(1.dp.toPx()))
        }
    }
}

// 趋势图
@Composable
fun TrendChart(data: List<*>, modifier: Modifier = Modifier) {
    // Only the list size is used: a baseline along the bottom plus one vertical guide per item.
    Canvas(Modifier.fillMaxWidth().height(130.dp)) {
        drawLine(borderColor, Offset(0f, size.height), Offset(size.width, size.height), 1.dp.toPx())
        if (data.isNotEmpty()) {
            // Each item gets an equal slot, and its guide sits at the slot center. With a width of
            // 300 and three items, the guides fall at 50, 150 and 250.
            val step = size.width / data.size
            data.indices.forEach { index ->
                val x = step * index + step / 2
                drawLine(borderColor, Offset(x, 0f), Offset(x, size.height), 1.dp.toPx())
            }
        }
    }
}
