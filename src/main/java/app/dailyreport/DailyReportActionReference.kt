/*
 * Turns an integer kind and a receiver into a no-argument callback. invoke casts the receiver to
 * the view-model type that kind expects, then saves, moves between days, or clears a selection in
 * that model's state. A receiver of the wrong type for its kind throws ClassCastException.
 */
package app.dailyreport

import androidx.activity.d
import androidx.activity.y_2
import androidx.lifecycle.viewModelScope
import app.managerreport.ManagerReportViewModel
import app.managerreport.ManagerReportViewModel4
import kotlinx.coroutines.launch
import java.time.LocalDate

/** Bound references to view-model actions, selected by [kind]. */
internal class DailyReportActionReference(private val kind: Int, private val receiver: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> { val vm = receiver as DailyReportViewModel3;
                    // The saving flag stops a second save coroutine from starting while the state
                    // still reports a save in progress.
                    if (!vm.state.value.saving) vm.viewModelScope.launch { SaveReportCoroutine(vm)() } }
            1 -> { val vm = receiver as DailyReportViewModel2; val d = vm.uiState.value.date.minusDays(1); vm.loadDay(d) }
            2 -> { val vm = receiver as DailyReportViewModel2; val d = vm.uiState.value.date.plusDays(1)
                    // Forward moves stop at today because from today the next day is after
                    // LocalDate.now() and is ignored. Stepping back a day has no lower bound.
                    if (!d.isAfter(LocalDate.now())) vm.loadDay(d) }
            3 -> { val vm = receiver as DailyReportViewModel2; vm.loadDay(LocalDate.now()) }
            4 -> { val vm = receiver as DailyReportViewModel2
                    vm.uiState.value = vm.uiState.value.copy(person = null) }
            5 -> { val vm = receiver as DailyReportViewModel2
                    vm.uiState.value = vm.uiState.value.copy(detail = null, detailLoading = false) }
            6 -> { val vm = receiver as ManagerReportViewModel
                    vm.state.value = vm.state.value.copy(drill = null) }
            7 -> { val vm = receiver as ManagerReportViewModel4
                    if (!vm.mutableState.value.saving) vm.viewModelScope.launch { ReportSaver(vm)() } }
            8 -> { val vm = receiver as ManagerReportViewModel4
                    vm.mutableState.value = vm.mutableState.value.copy(drill = null) }
            else -> (receiver as y_2).d()
        }
    }
}
