/*
 * Writes a fixed value, chosen by kind, into one shared MutableState when invoked. The state is
 * typed Any?, so one class serves DetailAction, Boolean, String and null targets. The caller must
 * pair each kind with a state whose readers expect that type.
 */
package app.customer.form

import androidx.compose.runtime.MutableState

internal class StateResetAction(
    private val kind: Int,
    private val state: MutableState<Any?>,
) : () -> Unit {
    override fun invoke() {
        when (this.kind) {
            // Kinds 0 to 3 all reset to NONE, and kinds 5 and 8 both choose QUICK_ORDER.
            0 -> this.state.value = DetailAction.NONE
            1 -> this.state.value = DetailAction.NONE
            2 -> this.state.value = DetailAction.NONE
            3 -> this.state.value = DetailAction.NONE
            4 -> this.state.value = DetailAction.PAYMENT_RECORD
            5 -> this.state.value = DetailAction.QUICK_ORDER
            6 -> this.state.value = DetailAction.SIGN_CONTRACT
            7 -> this.state.value = DetailAction.ASSIGN
            8 -> this.state.value = DetailAction.QUICK_ORDER
            9 -> this.state.value = true
            10 -> this.state.value = null
            11 -> this.state.value = false
            12 -> this.state.value = false
            13 -> this.state.value = false
            14 -> this.state.value = DetailAction.ASSIGN
            15 -> this.state.value = DetailAction.STAGE
            16 -> this.state.value = DetailAction.TAG
            17 -> this.state.value = DetailAction.RETURN
            18 -> this.state.value = true
            // Kinds 19 to 22 write plain strings rather than enum values.
            19 -> this.state.value = "signed"
            20 -> this.state.value = "deposit_only"
            21 -> this.state.value = "deposit"
            22 -> this.state.value = "first_payment"
            23 -> this.state.value = null
            24 -> this.state.value = false
            25 -> this.state.value = false
            26 -> this.state.value = true
            // Any kind outside 0 to 28, including negatives, falls through to false.
            27, 28 -> this.state.value = true
            else -> this.state.value = false
        }
    }
}
