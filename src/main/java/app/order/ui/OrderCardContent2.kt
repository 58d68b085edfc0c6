/*
 * Renders the text body of one order card from an OrderDto as three blocks: an order-number
 * heading with its creation date, a row of status tags, and a source-and-sales line. The caller
 * supplies the colours for the report and order status tags and decides whether the order status
 * tag appears at all. Everything is emitted in call order into the caller's column. The DTO is
 * only read, and every nullable field shows "-" when absent.
 */
package app.order.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import com.brisatra.app.data.remote.api.OrderDto

// ── Order list card: status tags + meta ──
class OrderCardContent2(
    val order: OrderDto,
    val reportStatusColor: FeedbackAction,
    val showOrderStatus: Boolean,
    val orderStatusColor: FeedbackAction,
) {

    // Emits its lines straight into the enclosing card section's column
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // ── Line 1: Order ID + Date ──
        Text(
            text = "订单 #${order.id}",
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            color = AppColors.textPrimary,
        )

        Spacer(modifier = Modifier.height(4.dp))

        // Date
        val createDate = order.created_at?.take(10) ?: "-"
        // take(10) keeps only the first ten characters of created_at, which is the date part of an
        // ISO-style timestamp. A shorter string is shown whole, and null shows "-".
        Text(
            text = "创建于 $createDate",
            fontSize = 12.sp,
            color = AppColors.textSecondary,
        )

        // The same 10dp gap appears before and after the tag row.
        Spacer(modifier = Modifier.height(10.dp))

        // Line 2: Status tags row
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Report status
            StatusTag(
                text = order.report_status ?: "-",
                color = reportStatusColor,
            )

            // Order status (only when showOrderStatus is set)
            if (showOrderStatus) {
                // Without showOrderStatus, the row holds only the report tag and, at most, the
                // change tag.
                StatusTag(
                    text = order.order_status ?: "-",
                    color = orderStatusColor,
                )
            }

            // Change pending indicator
            if (order.change_status == "pending") {
                // The match against "pending" is exact and case-sensitive. Null or any other value
                // adds no tag, so the row shows between one and three tags.
                StatusTag(
                    text = "变更审核中",
                    color = FeedbackAction.WARNING,
                )
            }
        }

        Spacer(modifier = Modifier.height(10.dp))

        // Line 3: Source + Sales rep
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Source and sales texts are each limited to one line and end with an ellipsis when
            // cut.
            Text(
                text = "来源：${order.source ?: "-"}",
                fontSize = 12.sp,
                color = AppColors.textSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // This separator is the only part of the line drawn in the primary colour.
            Text(text = "  ·  ", fontSize = 12.sp, color = AppColors.primary)
            Text(
                text = "销售：${order.sales_name ?: "-"}",
                fontSize = 12.sp,
                color = AppColors.textSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}
