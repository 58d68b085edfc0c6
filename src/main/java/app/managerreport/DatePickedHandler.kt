/*
 * Formats a picked date as zero-padded year-month-day and writes it to a target chosen by kind.
 * For kind 0 the target is a Compose mutable string state, which is simply set. For any other kind
 * the target is an InstallViewModel: the date goes into its _dateRangeState, and then
 * refreshAfterSalesCount is called.
 */
package app.managerreport

import android.app.DatePickerDialog
import android.widget.DatePicker
import androidx.compose.runtime.MutableState
import app.aftersale.ui.InstallViewModel
import app.aftersale.ui._dateRangeState

internal class DatePickedHandler(
    private val kind: Int,
    private val target: Any,
) : DatePickerDialog.OnDateSetListener {
    @Suppress("UNCHECKED_CAST")
    public override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        when (this.kind) {
            0 -> {
                // At runtime only the MutableState type is checked, not its String element type,
                // so a target of another class throws here.
                val state = this.target as MutableState<String>
                state.value = formatDate(year, month, dayOfMonth)
            }
            else -> {
                val date = formatDate(year, month, dayOfMonth)
                val instance = this.target as InstallViewModel
                val sources = instance._dateRangeState
                sources.value = date
                // This call comes after the state write, so it runs with the new date already
                // stored.
                instance.refreshAfterSalesCount()
            }
        }
    }

    private companion object {
        // DatePicker months are zero-based.
        private fun formatDate(year: Int, month: Int, dayOfMonth: Int): String {
            return String.format("%04d-%02d-%02d", year, month + 1, dayOfMonth)
        }
    }
}
