/*
 * Writes a value chosen by an action number into a shared MutableState, so one class serves many
 * click handlers. Most actions write true or false. Actions 20 and 25 flip a Boolean, 26 removes
 * the last character of a String, 27 sets null, and any number not listed writes true.
 */
package app.ui.sales

import app.lambda.MutableState
import app.roles.managerRoles

class StateSetterAction(
    val state: MutableState<Any?>,
    val action: Int,
) : () -> Unit {

    override fun invoke() {
        when (action) {
            0, 1, 2, 3, 4, 5, 6, 7 -> state.value = false
            8, 9, 10, 11, 12, 13, 14 -> state.value = true
            15 -> state.value = false
            16, 17 -> {
                // reads the shared role set before updating the state
                managerRoles
                state.value = true
            }
            18, 22 -> {
                managerRoles
                state.value = false
            }
            19, 23, 28 -> state.value = true
            20 -> {
                managerRoles
                state.value = !(state.value as Boolean)
            }
            21, 24 -> state.value = false
            25 -> state.value = !(state.value as Boolean)
            26 -> {
                // For action 26 the state must hold a String, otherwise the cast throws. An empty
                // string stays unchanged.
                val text = state.value as String
                if (text.length > 0) state.value = text.dropLast(1)
            }
            27 -> state.value = null
            else -> state.value = true
        }
    }
}
