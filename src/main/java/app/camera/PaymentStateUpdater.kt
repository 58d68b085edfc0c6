/*
 * Applies one selection to three payment state holders. The value of kind decides how the single
 * argument is read.
 */
package app.camera

import androidx.compose.runtime.MutableState
import app.customer.form.DetailAction
import com.brisatra.app.data.remote.api.PaymentRecordDto

internal class PaymentStateUpdater(
    private val paymentTypeState: MutableState<Any?>,
    private val amountState: MutableState<Any?>,
    private val paymentStatusState: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            // Kind 0 expects a number, e.g. 2.0 becomes payment type 2, and it zeroes the amount
            // and the status.
            0 -> {
                val s = (p1 as Number).toInt()
                paymentTypeState.value = s
                amountState.value = 0
                paymentStatusState.value = 0
            }
            else -> {
                // Any other kind expects a PaymentRecordDto. It copies the record's type and
                // amount and marks the status as PAYMENT_SUBMIT.
                val s = p1 as PaymentRecordDto
                paymentTypeState.value = s.payment_type
                amountState.value = s.amount
                paymentStatusState.value = DetailAction.PAYMENT_SUBMIT
            }
        }
    }
}
