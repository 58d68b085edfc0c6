package app.dashboard2

import androidx.compose.material3.DatePickerState
import androidx.compose.runtime.MutableState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** MultiActionFunction0's variant 0, the custom range's confirm, moved here so that it builds while the merge's other variants wait (README). */
@Suppress("UNCHECKED_CAST")
internal fun pickCustomRange(receiver: Any?, argument: Any?, first: Any?, second: Any?, third: Any?) {
    // Does nothing while no date is selected.
    val millis = (receiver as DatePickerState).selectedDateMillis
    if (millis != null) {
        // Formats as yyyy-MM-dd using the default locale and time zone.
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(millis))
        val pickingStart = first as MutableState<Boolean>
        val startDate = second as MutableState<String>
        // Two picks make a range. The first stores the start and switches to end. The
        // second stores the end and reports both.
        if (pickingStart.value) {
            startDate.value = date
            pickingStart.value = false
        } else {
            val endDate = third as MutableState<String>
            endDate.value = date
            (argument as (String, String) -> Unit).invoke(startDate.value, endDate.value)
        }
    }
}
