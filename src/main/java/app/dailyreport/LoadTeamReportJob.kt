/*
 * Loads one day's team report: the date is written into state before the request, and that stored
 * date later decides whether the reply still applies.
 */
package app.dailyreport

import android.util.Log
import java.time.LocalDate

internal suspend fun loadTeamReportJob(viewModel: DailyReportViewModel2,date: LocalDate) {
        viewModel._uiState.value = viewModel._uiState.value.copy(loading = true, date = date, error = null)
        try {
            val resp = viewModel.api.team(date.toString())
            val body = resp.body()
            // If a later call switched the date meanwhile, this reply is dropped so it cannot
            // overwrite the newer day's report or loading flag.
            if (viewModel._uiState.value.date != date) return
            if (resp.isSuccessful && body?.data != null) {
                viewModel._uiState.value = viewModel._uiState.value.copy(loading = false, report = body.data)
            } else {
                viewModel._uiState.value = viewModel._uiState.value.copy(loading = false, error = body?.message ?: "加载失败")
            }
        } catch (e: Exception) {
            Log.e("TeamDailyReport", "load error", e)
            if (viewModel._uiState.value.date != date) return
            viewModel._uiState.value = viewModel._uiState.value.copy(loading = false, error = "网络错误，请稍后重试")
        }
    }
