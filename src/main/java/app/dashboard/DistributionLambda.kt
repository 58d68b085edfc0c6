/*
 * Renders one block of a dashboard distribution view, chosen by the integer kind fixed at
 * construction. Kinds 0 and 2 draw their content inline: kind 0 draws a row of level cards with
 * counts and percentages, and kind 2 draws up to eight source rows with proportional bars. Every
 * other kind hands the same item list and click callback to a list or section composable
 * elsewhere. The total is read only by the two inline branches, where it serves as the
 * denominator. Those branches cast the untyped list to the item type they expect, so a list
 * holding other element types fails when an element is read.
 */
package app.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.aftersale.ui.FeedbackScreens
import app.customer.form.CustomerComponents
import app.dashboard2.DashboardComponents
import app.order.ui.OrderDetailsKt
import app.report.ui.ReportUiHelpers
import app.surveyor.ui.MeasureTaskScreensKt
import app.ui.content.AppColors
import app.ui.helpers.ComposeHelpersKt

import com.brisatra.app.data.remote.api.IntentLevelItem
import com.brisatra.app.data.remote.api.SourceItem

/**
 * Composable bodies selected by the kind: the intent level and source distribution charts,
 * or one of the sections that take the items and the click callback.
 */
class DistributionLambda(
    private val kind: Int,
    private val items: List<Any?>,
    private val onItemClick: (Any?) -> Unit,
    private val total: Int,
) {

    /**
     * Composable, so it must run inside composition; it reads only constructor values, so one
     * instance always renders the same branch.
     */
    @Composable
    operator fun invoke() {
        // Kinds 0 to 11 are matched one by one; any other value, including negatives, falls
        // through to the customer item list.
        when (kind) {
            0 -> {
            // Kind 0 shows a heading over a single row of level cards.
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
            Text("客户级别分布", color = AppColors.TextPrimary, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
            // Every card gets weight 1, so the cards split the row width equally and narrow as
            // items are added.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                (items as List<IntentLevelItem>).forEach { item ->
                    val levelColor = ReportUiHelpers.parseColor(item.color, AppColors.Primary)
                    // The card colour comes from the item's colour string, falling back to the
                    // primary colour, and is shown at 12% alpha behind the card; tapping anywhere
                    // on the card passes the item to the callback.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .clip(RoundedCornerShape(8.dp))
                            .background(levelColor.copy(alpha = 0.12f))
                            .clickable { onItemClick(item) }
                            .padding(vertical = 12.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(item.level, color = levelColor, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                        Text(item.count.toString(), color = AppColors.TextPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                        // Integer division truncates: a count of 7 out of 30 gives 700 / 30 = 23,
                        // shown as "23%". A total of zero or less shows 0%, so the shown
                        // percentages need not add up to 100.
                        Text(((if (total > 0) item.count * 100 / total else 0).toString() + "%"), color = AppColors.TextHint, fontSize = 10.sp)
                    }
                }
            }
        }
            }
            1 -> {
            // Kinds 1 and 3 to 11 pass the raw item list and callback straight through without
            // using the total.
            ReportUiHelpers.IntentLevelDistribution(items, onItemClick)
            }
            2 -> {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
            // Below the heading, only the first eight sources are drawn; a blank source name is
            // shown with a fallback label.
            Text("来源分布", color = AppColors.TextPrimary, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
            (items as List<SourceItem>).take(8).forEach { item ->
                val source = item.source.takeIf { it.isNotBlank() } ?: "未知"
                // Clicks are disabled for rows whose source is blank, so the callback never
                // receives such an item.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(4.dp))
                        .clickable(enabled = item.source.isNotBlank()) { onItemClick(item) },
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The fixed 70dp label width keeps the bars aligned across rows; long names
                    // are cut to one ellipsized line.
                    Text(
                        source,
                        modifier = Modifier.width(70.dp),
                        color = AppColors.TextSecondary,
                        fontSize = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // The track takes whatever width the two fixed-width texts leave.
                    androidx.compose.foundation.layout.Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(10.dp)
                            .clip(CircleShape)
                            .background(AppColors.ProgressTrack)
                    ) {
                        // The fill width is the count divided by the total, clamped to 0..1: a
                        // count of 3 out of 12 fills a quarter of the track, a count above the
                        // total fills all of it, and a total of zero or less leaves it empty.
                        androidx.compose.foundation.layout.Box(
                            modifier = Modifier
                                .fillMaxWidth(fraction = (if (total > 0) item.count.toFloat() / total else 0f).coerceIn(0f, 1f))
                                .height(10.dp)
                                .clip(CircleShape)
                                .background(Brush.linearGradient(listOf(AppColors.PrimaryLight, AppColors.PrimaryDark)))
                        )
                    }
                    // A fixed 40dp width keeps counts of different lengths from shifting the bar.
                    Text(
                        item.count.toString(),
                        modifier = Modifier.width(40.dp),
                        color = AppColors.TextPrimary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
            }
            3 -> {
            ReportUiHelpers.SourceDistribution(items, onItemClick)
            }
            4 -> {
            ReportUiHelpers.ItemDistribution(items, onItemClick)
            }
            5 -> {
            DashboardComponents.ItemSection(items, onItemClick)
            }
            6 -> {
            ComposeHelpersKt.ItemList(items, onItemClick)
            }
            7 -> {
            OrderDetailsKt.OrderItemList(items, onItemClick)
            }
            8 -> {
            OrderDetailsKt.OrderItemGrid(items, onItemClick)
            }
            9 -> {
            OrderDetailsKt.OrderItemColumn(items, onItemClick)
            }
            10 -> {
            MeasureTaskScreensKt.ItemList(items, onItemClick)
            }
            11 -> {
            FeedbackScreens.ItemList(items, onItemClick)
            }
            else -> {
            // The fallback branch, so an unknown kind still renders a list instead of nothing.
            CustomerComponents.ItemList(items, onItemClick)
            }
        }
    }
}
