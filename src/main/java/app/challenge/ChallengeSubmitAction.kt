/*
 * Runs one of two submit behaviours chosen by kind, reading and writing the three states passed
 * in.
 */
package app.challenge

import androidx.compose.runtime.MutableState

private class ChallengeSubmitAction(
    private val kind: Int,
    private val onSubmit: (Any, String) -> Unit,
    private val selection: MutableState<Any?>,
    private val message: MutableState<Any?>,
    private val isOpen: MutableState<Any?>,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // For kind 0, a null selection puts a prompt into message and skips onSubmit.
                // Otherwise the prompt is cleared before submitting.
                val selectedId = selection.value as Int?
                if (selectedId == null) {
                    message.value = "请选择挑战对手"
                } else {
                    message.value = null
                    onSubmit(selectedId, isOpen.value as String)
                }
            }
            else -> {
                // Text that does not parse becomes 0.0, so "abc" or "-5" neither submits nor
                // closes.
                val baseline = (selection.value as String).toDoubleOrNull() ?: 0.0
                if (baseline > 0.0) {
                    val note = (message.value as String).trim()
                    onSubmit(baseline, note)
                    isOpen.value = false
                }
            }
        }
    }
}
