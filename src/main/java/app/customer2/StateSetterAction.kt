/*
 * Writes one value into a single shared state each time it is invoked, and the kind given at
 * construction picks that value. Several kinds write the same value.
 */
package app.customer2

import app.customer.form.DetailAction
import app.lambda.MutableState

internal class StateSetterAction(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : () -> Unit {

    /**
     * Kind 1 adds one to a numeric value, so 3 becomes 4, and kind 6 flips a Boolean. Both cast
     * the current value, so a null or a value of another type throws at the cast.
     */
    override fun invoke() {
        when (kind) {
            0 -> state.value = true
            1 -> state.value = (state.value as Number).toInt() + 1
            2 -> state.value = false
            3 -> state.value = null
            4 -> state.value = true
            5 -> state.value = false
            6 -> state.value = !(state.value as Boolean)
            7 -> state.value = null
            8 -> state.value = null
            9 -> state.value = null
            10 -> state.value = null
            11 -> state.value = null
            12 -> state.value = null
            13 -> state.value = true
            14 -> state.value = null
            15 -> state.value = false
            16 -> state.value = false
            17 -> state.value = true
            18 -> state.value = false
            19 -> state.value = false
            20 -> state.value = null
            21 -> state.value = null
            // Kinds 22 to 28, and any kind not listed, including negative ones, all write
            // DetailAction.NONE.
            22 -> state.value = DetailAction.NONE
            23 -> state.value = DetailAction.NONE
            24 -> state.value = DetailAction.NONE
            25 -> state.value = DetailAction.NONE
            26 -> state.value = DetailAction.NONE
            27 -> state.value = DetailAction.NONE
            28 -> state.value = DetailAction.NONE
            else -> state.value = DetailAction.NONE
        }
    }
}
