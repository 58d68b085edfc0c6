// Joins: MeasureFormKt.setVisible, as MultiStepAction's kind 3 closes the room picker.
package app.measure

import androidx.compose.runtime.MutableState

fun MeasureFormKt.setVisible(state: MutableState<Boolean>, visible: Boolean) {
    state.value = visible
}
