/*
 * Renders one after-sale ticket as Compose content inside a caller's Column, choosing a full
 * detail layout or a compact list-row layout from the variant field. Both layouts share a header
 * row with the ticket number, an optional unfinished badge and a status chip tinted from
 * accentColor. The detail layout then lists labelled rows through DetailRow, while the compact one
 * joins non-null fields into a few short text lines. Every value comes straight from the ticket
 * DTO, and a missing field is replaced by a fallback string.
 */
package app.aftersale.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.aftersale.ui.UnfinishedTicketContent
import com.brisatra.app.data.remote.api.AfterSaleTicketDto

// 售后工单卡片内容：variant 为 0 时显示完整详情，否则显示列表摘要
class AfterSaleCardContent(
    private val ticket: AfterSaleTicketDto,
    private val accentColor: Color,
    private val variant: Int,
) {
    /**
     * Declared as a member extension on ColumnScope, so it can only be invoked where both this
     * card object and a ColumnScope receiver are in scope, such as inside a Column block.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // Only variant 0 selects the detail layout; every other value, negative or positive, falls
        // to the compact branch.
        when (variant) {
            0 -> Column(
                modifier = Modifier.padding(16.dp),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) gives the title group all the width left after the status chip,
                    // so a long ticket number squeezes the title side instead of pushing the chip
                    // off the row.
                    Row(
                        modifier = Modifier.weight(1f),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // ticket_no is preferred; when it is null the text falls back to a label
                        // built from id, e.g. id 42 gives a label ending in #42.
                        Text(
                            "${ticket.ticket_no ?: "工单 #${ticket.id}"}",
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                        )
                        // A null unfinished_count counts as 0, so the badge and its 6 dp gap
                        // appear only for a positive count.
                        if ((ticket.unfinished_count ?: 0) > 0) {
                            Spacer(modifier = Modifier.width(6.dp))
                            Surface(
                                shape = RoundedCornerShape(4.dp),
                                color = Color(0xFFFFEBEE),
                            ) {
                                UnfinishedTicketContent(kind = 2, ticket = ticket)
                            }
                        }
                    }
                    // The chip background is accentColor at 15% alpha, while TicketStatusContent
                    // receives the full accentColor.
                    Surface(
                        shape = RoundedCornerShape(4.dp),
                        color = accentColor.copy(alpha = 0.15f),
                    ) {
                        TicketStatusContent(kind = 0, ticket = ticket, color = accentColor)
                    }
                }
                Spacer(modifier = Modifier.height(12.dp))
                // A null name or phone is dropped before joining, so a name with no phone shows
                // just the name; with both null the joined string is empty and ifBlank turns it
                // into a dash. Blank strings are not filtered here, unlike in the address row.
                DetailRow("客户", listOfNotNull(ticket.customer_name, ticket.customer_phone).joinToString(" ").ifBlank { "-" })
                // Address parts are filtered for blank as well as null, so an empty community with
                // address "Road 5" yields "Road 5" with no leading space.
                DetailRow(
                    "地址",
                    listOfNotNull(ticket.community, ticket.address)
                        .filter { it.isNotBlank() }
                        .joinToString(" ")
                        .ifBlank { "-" },
                )
                // Without order_id the row shows the no-order label; with one, the id goes through
                // toInt() and a null order_status becomes a dash inside the brackets.
                DetailRow(
                    "关联订单",
                    ticket.order_id?.let { "#${it.toInt()}（${ticket.order_status ?: "-"}）" } ?: "无订单售后",
                )
                DetailRow("售后类型", ticket.type ?: "-")
                DetailRow("服务师傅", ticket.worker_name ?: "待派工")
                DetailRow("预约上门", formatTime(ticket.scheduled_time))
                DetailRow("到场打卡", formatTime(ticket.actual_start_time))
                DetailRow("解决时间", formatTime(ticket.resolved_at))
                DetailRow("报单人", ticket.reporter_name ?: "-")
                // A null urge_count prints as 0.
                DetailRow("催办次数", "${ticket.urge_count ?: 0} 次")
            }
            else -> Column(
                modifier = Modifier.padding(14.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Same header structure as the detail branch, but with a smaller title font and
                // kind values 3 and 1 instead of 2 and 0.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Row(
                        modifier = Modifier.weight(1f),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            "${ticket.ticket_no ?: "工单 #${ticket.id}"}",
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold,
                        )
                        if ((ticket.unfinished_count ?: 0) > 0) {
                            Spacer(modifier = Modifier.width(6.dp))
                            Surface(
                                shape = RoundedCornerShape(4.dp),
                                color = Color(0xFFFFEBEE),
                            ) {
                                UnfinishedTicketContent(kind = 3, ticket = ticket)
                            }
                        }
                    }
                    Surface(
                        shape = RoundedCornerShape(4.dp),
                        color = accentColor.copy(alpha = 0.15f),
                    ) {
                        TicketStatusContent(kind = 1, ticket = ticket, color = accentColor)
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
                // A spaced middle dot separates the parts, and takeIf turns a blank community into
                // null so it is skipped. For example, name Li, a blank community and order 7 give
                // "Li  ·  " followed by the order label for #7; with all three missing the line is
                // a dash.
                Text(
                    text =
                        listOfNotNull(
                            ticket.customer_name,
                            ticket.community?.takeIf { it.isNotBlank() },
                            ticket.order_id?.let { "订单 #${it.toInt()}" },
                        ).joinToString("  ·  ").ifBlank { "-" },
                    fontSize = 13.sp,
                )
                // Type and description each have their own fallback, so this line is never empty;
                // maxLines = 2 cuts off longer descriptions.
                Text(
                    "${ticket.type ?: "售后"}：${ticket.description ?: "暂无描述"}",
                    fontSize = 13.sp,
                    color = Color.DarkGray,
                    maxLines = 2,
                    modifier = Modifier.padding(top = 4.dp),
                )
                Spacer(modifier = Modifier.height(4.dp))
                // take(16) keeps only the first 16 characters of created_at and leaves shorter
                // strings unchanged. There is no ifBlank here, unlike the lines above, so with no
                // worker and no creation time this Text is empty.
                Text(
                    text =
                        listOfNotNull(
                            ticket.worker_name?.let { "师傅：$it" },
                            ticket.created_at?.take(16),
                        ).joinToString("  ·  "),
                    fontSize = 11.sp,
                    color = Color.Gray,
                )
            }
        }
    }
}
