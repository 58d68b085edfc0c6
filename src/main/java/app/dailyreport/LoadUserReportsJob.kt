/*
 * Loads one person's reports for the selected range into personReports, clearing personLoading on
 * every outcome and storing an error message when the call fails.
 */
package app.dailyreport

import android.util.Log
import com.brisatra.app.data.remote.api.TeamRangeRowDto

internal suspend fun loadUserReportsJob(viewModel: DailyReportViewModel2,row: TeamRangeRowDto) {
        try {
            // The dates come from the state's rangeFrom and rangeTo at call time, so only user_id
            // is taken from the row.
            val resp = viewModel.api.userReports(row.user_id, viewModel._uiState.value.rangeFrom.toString(), viewModel._uiState.value.rangeTo.toString())
            val body = resp.body()
            if (resp.isSuccessful && body?.data != null) {
                viewModel._uiState.value = viewModel._uiState.value.copy(personLoading = false, personReports = body.data?.list ?: emptyList())
            } else {
                viewModel._uiState.value = viewModel._uiState.value.copy(personLoading = false, error = body?.message ?: "加载失败")
            }
        } catch (e: Exception) {
            Log.e("TeamDailyReport", "person error", e)
            viewModel._uiState.value = viewModel._uiState.value.copy(personLoading = false, error = "网络错误")
        }
    }
