/*
 * Resets a pair of states to fixed values chosen by variant. errorState gets false, null, an empty
 * string or a set string, and loadingState gets true, null, an empty string, false or
 * DetailAction.TAG.
 */
package app.measure

import androidx.compose.runtime.MutableState
import app.customer.form.DetailAction

class ResetFormAction(
    val variant: Int,
    val errorState: MutableState<Any?>,
    val loadingState: MutableState<Any?>,
) : Function0<Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (variant) {
            0, 1, 2, 3 -> {
                // The cast holds only because variants 0 to 3 are used where errorState stores a
                // Boolean.
                setBooleanState(errorState as MutableState<Boolean>, false)
                loadingState.value = true
            }
            4 -> {
                errorState.value = null
                loadingState.value = true
            }
            5, 6 -> {
                errorState.value = null
                loadingState.value = null
            }
            7, 8 -> {
                errorState.value = null
                loadingState.value = ""
            }
            9 -> {
                errorState.value = null
                loadingState.value = false
            }
            10 -> {
                errorState.value = ""
                loadingState.value = true
            }
            11 -> {
                errorState.value = "sort"
                loadingState.value = true
            }
            else -> {
                // Any variant above 11 or below 0 lands here.
                errorState.value = null
                loadingState.value = DetailAction.TAG
            }
        }
    }
}
