/*
 * Turns a date picker's selection into a call to the shared five-argument change callback. The
 * picked date is formatted as a zero-padded year-month-day string and sent in one slot chosen by
 * kind, with every other slot null.
 */
package app.managerreport

import android.app.DatePickerDialog
import android.widget.DatePicker

internal class DateChangeListener(
    private val onChange: Function5<Any?, Any?, Any?, Any?, Any?, Unit>,
    private val kind: Int,
) : DatePickerDialog.OnDateSetListener {
    public override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // Kind 0 puts the date in the fourth slot, and any other kind puts it in the third.
        when (this.kind) {
            0 -> {
                val callback = this.onChange
                callback.invoke(
                    null, null, null,
                    formatDate(year, month, dayOfMonth),
                    null,
                )
            }
            else -> {
                val callback = this.onChange
                callback.invoke(
                    null, null,
                    formatDate(year, month, dayOfMonth),
                    null, null,
                )
            }
        }
    }

    private companion object {
        // DatePicker months are zero-based.
        private fun formatDate(year: Int, month: Int, dayOfMonth: Int): String {
            // Month 0 prints as 01 and day 5 prints as 05, and the year is padded to four digits.
            return String.format("%04d-%02d-%02d", year, month + 1, dayOfMonth)
        }
    }
}
