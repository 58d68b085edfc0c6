/*
 * Renders a dashboard panel as one of two lists, chosen by an integer kind: a table of per-stage
 * sales figures or a list of orders awaiting confirmation. SalesPanelContent casts the untyped
 * item list to the element type each section expects. It passes row clicks back through a single
 * callback typed Any. Each section draws its headers, then one clickable row per item in list
 * order, and no state is kept between recompositions.
 */
package app.dashboard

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
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brisatra.app.data.remote.api.PendingSalesConfirmDto
import com.brisatra.app.data.remote.api.StageDetailItem
import app.report.ui.ReportUiHelpers
import app.report.ui.parseColorOr
import app.ui.content.AppColors

/**
 * 面板内容组件
 *
 * [kind]：
 *   0 = 阶段数据明细
 *   其他 = 待确认下单
 *
 * [items] 原始数据列表（按 kind 转为对应类型）
 * [onItemClick] 行点击回调
 */
@Composable
fun SalesPanelContent(
    kind: Int,
    items: List<Any>,
    onItemClick: (Any) -> Unit
) {
    // Kind 0 selects the stage table, and every other value, negatives included, falls to the
    // pending-confirm list. The map casts the whole list before drawing, so one element of the
    // wrong type throws ClassCastException and nothing renders. An empty list renders only the
    // headers.
    when (kind) {
        0 -> SalesStageSection(
            items = items.map { it as StageDetailItem },
            onItemClick = { onItemClick(it as StageDetailItem) }
        )
        else -> PendingConfirmSection(
            items = items.map { it as PendingSalesConfirmDto },
            onItemClick = { onItemClick(it as PendingSalesConfirmDto) }
        )
    }
}

/**
 * The header row and the data rows use the same weights (1.2, four of 0.7, then 1.0, totalling
 * 5.0), so the columns line up: stage gets 1.2/5.0 = 24% of the width, each count 14%, amount 20%.
 * Changing a weight in one row without the other misaligns the table.
 */
@Composable
private fun SalesStageSection(
    items: List<StageDetailItem>,
    onItemClick: (StageDetailItem) -> Unit
) {
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
        Text(text = "阶段数据明细", fontSize = 15.sp, color = AppColors.TextPrimary, fontWeight = FontWeight.SemiBold)
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(text = "阶段", modifier = Modifier.weight(1.2f), fontSize = 10.sp, color = AppColors.TextHeader)
            Text(text = "客户", modifier = Modifier.weight(0.7f), fontSize = 10.sp, color = AppColors.TextHeader)
            Text(text = "新增", modifier = Modifier.weight(0.7f), fontSize = 10.sp, color = AppColors.TextHeader)
            Text(text = "跟进", modifier = Modifier.weight(0.7f), fontSize = 10.sp, color = AppColors.TextHeader)
            Text(text = "成交", modifier = Modifier.weight(0.7f), fontSize = 10.sp, color = AppColors.TextHeader)
            Text(text = "成交金额", modifier = Modifier.weight(1.0f), fontSize = 10.sp, color = AppColors.TextHeader)
        }
        HorizontalDivider(color = AppColors.Divider)
        for(item in items) {
            // clip comes before clickable, so the click ripple is drawn inside the rounded
            // corners.
            Row(
                modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(4.dp)).clickable { onItemClick(item) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This nested row takes the stage column's 1.2 weight on its own and lays out the
                // colour dot and the name inside it.
                Row(
                    modifier = Modifier.weight(1.2f),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // 阶段颜色圆点，颜色解析失败时使用默认色
                    Box(
                        modifier = Modifier.size(8.dp).clip(CircleShape)
                            .background(ReportUiHelpers.parseColorOr(item.color, AppColors.StageDefault))
                    )
                    // The name is limited to one ellipsized line so that a long stage name cannot
                    // grow the row's height.
                    Text(text = item.name, color = AppColors.TextLabel, fontSize = 11.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                }
                Text(text = item.customers.toString(), modifier = Modifier.weight(0.7f), color = AppColors.TextPrimary, fontSize = 11.sp)
                Text(text = item.added.toString(), modifier = Modifier.weight(0.7f), color = AppColors.TextSecondary, fontSize = 11.sp)
                Text(text = item.follows.toString(), modifier = Modifier.weight(0.7f), color = AppColors.TextSecondary, fontSize = 11.sp)
                Text(text = item.deals.toString(), modifier = Modifier.weight(0.7f), color = AppColors.DealHighlight, fontSize = 11.sp, fontWeight = FontWeight.Medium)
                // The formatted amount is also kept to one line and ellipsized when it is wider
                // than its 20% column.
                Text(text = ReportUiHelpers.formatWan(item.amount), modifier = Modifier.weight(1.0f), color = AppColors.TextPrimary, fontSize = 11.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
    }
}

@Composable
private fun PendingConfirmSection(
    items: List<PendingSalesConfirmDto>,
    onItemClick: (PendingSalesConfirmDto) -> Unit
) {
    // The section shows a count header and an instruction line, then one card per DTO that opens
    // that order when tapped.
    Column(modifier = Modifier.padding(14.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = "📋", fontSize = 16.sp)
            Spacer(modifier = Modifier.width(6.dp))
            // The count comes from items.size, so an empty list still shows the header with 0 and
            // no cards.
            Text(text = "${items.size} 笔下单单待你确认", fontSize = 14.sp, color = AppColors.TextPrimary, fontWeight = FontWeight.Bold)
        }
        Spacer(modifier = Modifier.height(4.dp))
        Text(text = "量房师已确认下单，请核对下单信息，确认后转财务审核", fontSize = 12.sp, color = AppColors.TextSecondary)
        Spacer(modifier = Modifier.height(10.dp))
        for((index, dto) in items.withIndex()) {
            // padding is applied after clickable, so the whole card, including its 10dp inset,
            // responds to taps.
            Row(
                modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp)).background(AppColors.CardBackground)
                    .clickable { onItemClick(dto) }.padding(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    // When customer_name is null, the card falls back to a label built from
                    // order_id.
                    val customerName = dto.customer_name ?: "客户 #${dto.order_id}"
                    Text(text = customerName, fontSize = 13.sp, color = AppColors.TextPrimary, fontWeight = FontWeight.Medium, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    // take(16) keeps the "yyyy-MM-ddTHH:mm" prefix of an ISO-style timestamp, and
                    // replace turns it into "yyyy-MM-dd HH:mm". Shorter strings pass through
                    // whole, and a null timestamp shows "-".
                    val confirmedShort = dto.confirmed_at?.take(16)?.replace("T", " ") ?: "-"
                    Text(text = "量房师确认于 $confirmedShort", fontSize = 11.sp, color = AppColors.TextHint)
                }
                Text(text = "去确认", fontSize = 12.sp, color = AppColors.Accent, fontWeight = FontWeight.SemiBold)
            }
            // The spacer goes only between cards: with one item, lastIndex is 0, so no gap follows
            // it.
            if (index < items.lastIndex) {
                Spacer(modifier = Modifier.height(6.dp))
            }
        }
    }
}
