/*
 * Loads team reports for a date range into the UI state: rangeLoading is raised and the old error
 * cleared first, then every outcome lowers it and stores either the range data or an error.
 */
package app.dailyreport

import android.util.Log
import java.time.LocalDate

internal suspend fun loadTeamRangeJob(viewModel: DailyReportViewModel2,start: LocalDate, end: LocalDate) {
        viewModel._uiState.value = viewModel._uiState.value.copy(rangeLoading = true, error = null)
        try {
            // Both dates are sent in LocalDate's ISO yyyy-MM-dd text form.
            val resp = viewModel.api.teamRange(start.toString(), end.toString())
            val body = resp.body()
            if (resp.isSuccessful && body?.data != null) {
                viewModel._uiState.value = viewModel._uiState.value.copy(rangeLoading = false, rangeResponse = body.data)
            } else {
                viewModel._uiState.value = viewModel._uiState.value.copy(rangeLoading = false, error = body?.message ?: "加载失败")
            }
        } catch (e: Exception) {
            Log.e("TeamDailyReport", "range error", e)
            viewModel._uiState.value = viewModel._uiState.value.copy(rangeLoading = false, error = "网络错误，请稍后重试")
        }
    }
