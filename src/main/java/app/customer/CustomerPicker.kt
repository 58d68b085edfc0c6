// The after-sale form's customer pick actions and the picked customer's button label, in no file: written from their
// calls in the form's pick rows (app/aftersale/ui/AfterSaleCustomerRows.kt, moved from OrderFormContent.kt).
package app.customer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.aftersale.ui2.AfterSaleButtonLambdas

/** [kind] 3 turns the form to 无订单售后 ([state] is its mode); 4 drops the picked customer ([state]) to pick again. */
class CustomerPickerActions(private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Any?>).value = if (kind == 3) "no_order" else null
    }
}

/** The picked customer's button label: 重选, the first commit's AfterSaleButtonLambdas kind 0. */
object CustomerPickerSlots {
    val changeLabel: @Composable RowScope.() -> Unit = { AfterSaleButtonLambdas.reselectButton(this, currentComposer, 0) }
}
