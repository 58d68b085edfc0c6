/*
 * Reports a picked date or time string to the listener, then hides the picker; every kind,
 * DATE_TIME or any other, takes those same two steps.
 */
package app.camera

import androidx.compose.runtime.MutableState

class PickerTimeCallback(
    private val onSelected: (String) -> Unit,
    private val pickerVisible: MutableState<Boolean>,
    private val kind: Int
) : (String) -> Unit {
    private companion object {
        const val DATE_TIME = 0
    }

    override fun invoke(value: String) {
        when (kind) {
            DATE_TIME -> {
                onSelected(value)
                pickerVisible.value = false
            }

            else -> {
                onSelected(value)
                pickerVisible.value = false
            }
        }
    }
}
