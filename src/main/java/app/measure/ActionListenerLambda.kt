/*
 * Calls one three-argument callback with values read from three Compose states, casting each state
 * to the type the chosen variant expects, so a state holding another type throws at the cast.
 * Variants 0 and 1 reset states after the call whether or not the callback ran; 2 and any other
 * value leave every state as it is.
 */
package app.measure

import androidx.compose.runtime.MutableState

/** Confirm action shared by several dialogs; [variant] selects which states are read and reset. */
private class ActionListenerLambda(
    val onConfirm: Function3<Any?, Any?, Any?, Unit>,
    val firstState: MutableState<Any?>,
    val secondState: MutableState<Any?>,
    val thirdState: MutableState<Any?>,
    val variant: Int,
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> {
                val type = firstState.value as String?
                val text = (secondState.value as String).trim().ifBlank { null }
                // With no type chosen the callback is skipped, but the reset below still runs.
                if (type != null) {
                    onConfirm.invoke(type, text, thirdState.value as Boolean)
                }
                firstState.value = null
                secondState.value = ""
            }
            1 -> {
                val fileId = firstState.value as String?
                if (fileId != null) {
                    val targetType = secondState.value as Boolean
                    // The second argument is always null here, and the third is the Boolean held
                    // by the second state.
                    onConfirm.invoke(fileId, null, targetType)
                }
                firstState.value = null
                thirdState.value = ""
            }
            2 -> {
                val id = firstState.value as Int?
                if (id != null) {
                    val type = secondState.value as String
                    // A blank third state becomes null; any other text passes unchanged.
                    val isSelfStr = (thirdState.value as String).ifBlank { null }
                    onConfirm.invoke(id, type, isSelfStr)
                }
            }
            else -> {
                val id = firstState.value as Int?
                val text = secondState.value as String
                val isSelfStr = thirdState.value as String
                // Unlike 0 to 2, this branch calls back even when the id is null.
                onConfirm.invoke(id, text, isSelfStr)
            }
        }
    }

}
