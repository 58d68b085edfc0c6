/*
 * Draws one amount line with a prefix chosen by kind: 0 and 1 have their own prefixes, and every
 * other kind gets the third. The amount goes through formatMoney.
 */
package app.customer.form

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class PaymentAmountLabel(val amount: Double, val kind: Int) {
    @Composable
    operator fun invoke() {
        when (this.kind) {
            0 -> Text("全部款项 ¥" + formatMoney(this.amount))
            1 -> Text("定金 ¥" + formatMoney(this.amount))
            else -> Text("首付款 ¥" + formatMoney(this.amount))
        }
    }
}
