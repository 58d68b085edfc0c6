/*
 * Resets the room form when called as a no-argument callback: it closes the dialog and clears both
 * the selected item and the error message.
 */
package app.measure

import app.lambda.MutableState
import kotlin.jvm.functions.Function0

private class ClearFormAction<T>(
    private val mode: RoomFormMode,
    private val dialogOpen: MutableState<Boolean>,
    private val selectedItem: MutableState<T?>,
    private val errorMessage: MutableState<String?>,
) : Function0<Unit> {
    override fun invoke() {
        dialogOpen.value = false
        selectedItem.value = null
        errorMessage.value = null
    }
}
