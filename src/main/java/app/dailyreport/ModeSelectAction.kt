/*
 * Callback that sets the view model's mode: index 0 gives "day" and any other index gives "range".
 */
package app.dailyreport

internal class ModeSelectAction(private val vm: DailyReportViewModel2, private val caseIndex: Int) : () -> Unit {
    override operator fun invoke() {
        when (caseIndex) {
            0 -> vm.setMode("day")
            else -> vm.setMode("range")
        }
    }
}
