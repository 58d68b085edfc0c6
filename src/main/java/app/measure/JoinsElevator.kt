package app.measure

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// What MeasureSizeContent (电梯资料) calls: MeasureFormFields is MeasurePhotoKt.kt's file (its colours and number field),
// the chips' labels and the badge are MeasureFormContent's 无电梯/有电梯, and the save hands the six sizes to the handler.

/** The order sheet's elevator sizes, in the order MeasureSizeContent draws them (door width, height, diagonal; car width, depth, diagonal). */
val elevatorDimKeys = listOf("door_width", "door_height", "door_diagonal", "car_width", "car_depth", "car_diagonal")

object MeasureFormFields {
    val greenColor: Color get() = app.measure.greenColor
    val accentColor: Color get() = lightGrayColor
    val surfaceColor: Color get() = app.measure.surfaceColor
    val hintColor: Color get() = app.measure.hintColor
    val labelColor: Color get() = blueColor
    val imagePlaceholderColor: Color get() = amberColor
    val primaryColor: Color get() = app.measure.primaryColor

    @Composable
    fun formatNumberField(label: String, value: String, onChange: (String) -> Unit, enabled: Boolean, modifier: Modifier) =
        numberField(label, value, onChange, enabled, modifier)
}

object ElevatorChipLabels {
    val offLabel: @Composable () -> Unit = { MeasureFormContent.noElevator() }
    val onLabel: @Composable () -> Unit = { MeasureFormContent.hasElevator() }
}

@Composable
fun ElevatorStatusBadge(expanded: MutableState<Boolean>) = Box(Modifier.padding(horizontal = 8.dp, vertical = 2.dp)) {
    if (expanded.value) MeasureFormContent.hasElevator() else MeasureFormContent.noElevator()
}

/** 保存电梯资料: whether there is an elevator and the six sizes as numbers (blank or unreadable text as null). */
class ElevatorSaveAction(val handler: HoleFieldChangeHandler, val elevator: MutableState<Boolean>, vararg val sizes: MutableState<String>) : () -> Unit {
    override fun invoke() = handler(elevator.value, elevatorDimKeys.zip(sizes) { key, size -> key to size.value.toDoubleOrNull() }.toMap())
}
