/*
 * Draws either the summary block or the detail rows of one payment inside a column, chosen by
 * caseId: 0 gives the centered summary, and any other value gives the detail rows. Both branches
 * read only the given AuditPaymentDto and supply fallbacks for its nullable fields.
 */
package app.finance

import theme.InkPrimary
import theme.InkSecondary
import theme.InkTertiary
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.row
import app.format.fmtMoney
import app.format.fmtTime
import com.brisatra.app.data.remote.api.AuditPaymentDto

class AuditPaymentCardContent(
    val payment: AuditPaymentDto,
    val caseId: Int,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        when (caseId) {
            0 -> {
                // Summary: type and status, amount, customer.
                Column(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // A null type label falls back to a fixed placeholder, while a null status
                    // becomes empty, so in that case the line ends with the " · " separator.
                    val typeLabel = payment.payment_type_label ?: "款项"
                    val statusLabel = payment.status_label ?: ""
                    // The unsigned-contract suffix is added only when contract_unsigned is true.
                    val unsignedLabel = if (payment.contract_unsigned) " · 未签合同" else ""
                    Text(
                        typeLabel + " · " + statusLabel + unsignedLabel,
                        color = InkTertiary,
                        fontSize = 11.sp,
                    )
                    // Refunds are drawn in AccentRed, and every other payment_type is drawn in the
                    // primary ink.
                    Text(
                        "¥" + payment.amount.fmtMoney(),
                        modifier = Modifier.padding(top = 4.dp),
                        color = if (payment.payment_type == "refund") AccentRed else InkPrimary,
                        fontSize = 30.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    // Without a customer name, a fixed prefix followed by the numeric customer_id
                    // is shown instead.
                    Text(
                        payment.customer_name ?: ("客户#" + payment.customer_id),
                        modifier = Modifier.padding(top = 6.dp),
                        color = InkSecondary,
                        fontSize = 11.5.sp,
                    )
                }
            }
            else -> {
                // Detail rows of the payment.
                Column(modifier = Modifier.padding(horizontal = 14.dp, vertical = 6.dp)) {
                    // A missing sales name is shown as "-".
                    row("提交人", "${payment.sales_name ?: "-"}（销售）")
                    row("提交时间", payment.submitted_at.fmtTime())
                    row("关联订单", "#${payment.order_id}")
                    row("合同金额", "¥${payment.contract_amount.fmtMoney()}")
                    // The assertion on the next line relies on this check, which is true only for
                    // a remark that is non-null and non-blank.
                    if (payment.remark?.isNotBlank() == true) {
                        row("备注", payment.remark!!)
                    }
                    // The reject reason row appears only for rejected payments with a non-blank
                    // reason, and it is drawn in AccentRed.
                    if (payment.status == "rejected" && payment.reject_reason?.isNotBlank() == true) {
                        row("驳回原因", payment.reject_reason!!, AccentRed)
                    }
                }
            }
        }
    }
}
