/*
 * Shows payment figures from a PaymentSummaryDto in one of three layouts chosen by mode. Mode 0 is
 * a single label that reports the remaining uncollected amount. Mode 1 is a status row for full
 * payment. Any other value draws a summary card with the contract amount, then three AmountRow
 * columns, then the mode-1 row inside a rounded badge. In the card, summary.allCollected drives
 * both the status text colors and the badge background, so the two always switch together. Amounts
 * go through formatMoney, and colors go through color.
 */
package app.customer.form

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brisatra.app.data.remote.api.PaymentSummaryDto
import androidx.compose.runtime.currentComposer
import x0.color

// mode 0：金额输入框标签；mode 1：全款状态行；其他：收款汇总卡片
@Composable
internal fun PaymentSummaryBlock(summary: PaymentSummaryDto, mode: Int) {
    when (mode) {
        0 -> {
            // The remaining amount is interpolated on each recomposition, so the label follows
            // whatever summary is passed in.
            Text(text = "金额 *（剩余未收 ¥${formatMoney(summary.remainingAmount)}）")
        }
        1 -> {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 6.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label and the value use the same color expression, so both are green when
                // allCollected is true and orange otherwise.
                Text(
                    text = "全款状态",
                    color = color(if (summary.allCollected) colorGreen else colorOrange),
                    fontSize = 12.sp
                )
                Text(
                    text = if (summary.allCollected) "已收齐" else "未收齐",
                    color = color(if (summary.allCollected) colorGreen else colorOrange),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
        else -> {
            Column(modifier = Modifier.padding(12.dp)) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(text = "签约金额", color = color(colorMidGray), fontSize = 14.sp)
                    // The contract amount is drawn larger and bold against the 14sp grey label,
                    // with SpaceBetween pushing it to the right edge.
                    Text(text = "¥${formatMoney(summary.contractAmount)}", color = color(colorDarkGray), fontSize = 16.sp, fontWeight = FontWeight.Bold)
                }
                Spacer(modifier = Modifier.height(8.dp))
                HorizontalDivider(thickness = 0.5.dp, color = color(colorGreenTint))
                Spacer(modifier = Modifier.height(8.dp))
                // SpaceBetween spreads the three columns across the width, and Top alignment keeps
                // them lined up at their top edges even if their heights differ.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // The order of these calls fixes the left-to-right order: deposit, first
                    // payment, final payment.
                    AmountRow("定金", summary.depositAmount, currentComposer, 0)
                    AmountRow("首付款", summary.firstPaymentAmount, currentComposer, 0)
                    AmountRow("尾款", summary.finalPaymentAmount, currentComposer, 0)
                }
                Spacer(modifier = Modifier.height(8.dp))
                // The mint/amber background pairs with the green/orange text that mode 1 picks
                // from the same allCollected flag.
                Surface(
                    shape = RoundedCornerShape(smallCornerRadius),
                    color = color(if (summary.allCollected) colorMint else colorAmber),
                ) {
                    // The literal 1 makes this inner call draw only the status row, so the
                    // recursion stops here.
                    PaymentSummaryBlock(summary, 1)
                }
            }
        }
    }
}
