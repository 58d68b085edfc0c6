package app.dailyreport

// The merge names the team report's view model DailyReportViewModel (the reads below are the team state's); in this
// package that name is the history's, so this file's import decides.
import app.dailyreport.DailyReportViewModel2 as DailyReportViewModel
import androidx.lifecycle.viewModelScope
import com.brisatra.app.data.remote.api.DailyReportDto
import com.brisatra.app.data.remote.api.TeamRangeRowDto
import com.brisatra.app.data.remote.api.UserReportItemDto
import kotlinx.coroutines.launch

/** SwitchAction's kind 14, a day's report tapped, moved here so that it builds while the merge's other kinds wait (README). */
internal fun openTeamDayReport(first: Any?, second: Any?) {
    val id = (second as DailyReportDto).id
    (first as DailyReportViewModel).openReport(id)
}

/** SwitchAction's kind 15, one of a member's reports tapped, moved here as kind 14. */
internal fun openTeamUserReport(first: Any?, second: Any?) {
    val id = (second as UserReportItemDto).id
    (first as DailyReportViewModel).openReport(id)
}

/** SwitchAction's kind 16, a quick range chosen, moved here as kind 14. */
internal fun switchTeamRange(first: Any?, second: Any?) {
    val viewModel = first as DailyReportViewModel
    val quick = second as QuickRange
    val (start, end) = quick.toDateRange()
    // The quick range and its dates are stored first so the screen shows the new
    // range, and loadRange gets the same start and end.
    viewModel.uiState.value = viewModel.uiState.value.copy(
        quickRange = quick,
        startDate = start,
        endDate = end
    )
    viewModel.loadRange(start, end)
}

/** SwitchAction's kind 17, a member's row tapped, moved here as kind 14. */
internal fun openTeamRangeRow(first: Any?, second: Any?) {
    val viewModel = first as DailyReportViewModel
    val row = second as TeamRangeRowDto
    viewModel.uiState.value = viewModel.uiState.value.copy(
        selectedRow = row,
        rowLoading = true,
        rowReports = emptyList()
    )
    // The row is selected, marked as loading and its old reports cleared before the
    // job starts, so the previous row's reports never show while loading.
    viewModel.viewModelScope.launch(block = LoadUserReportsJob(viewModel, row, null))
}
