/*
 * Clears loadingState to false before calling onDismiss, so onDismiss sees the flag already reset.
 */
package app.managerreport

import androidx.compose.runtime.MutableState

class ResetAndInvokeAction(
    val onDismiss: () -> Unit,
    val loadingState: MutableState<Boolean>,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        loadingState.value = false
        onDismiss()
    }
}
