/*
 * Fetches one report's detail into the view model's UI state; each outcome clears detailLoading,
 * which this code never sets to true.
 */
package app.dailyreport

import android.util.Log

internal suspend fun loadReportDetailJob(viewModel: DailyReportViewModel2,reportId: Int) {
        try {
            val resp = viewModel.api.detail(reportId)
            val body = resp.body()
            if (resp.isSuccessful && body?.data != null) {
                viewModel._uiState.value = viewModel._uiState.value.copy(detail = body.data, detailLoading = false)
            } else {
                // A failed response or null data keeps the previous detail and stores the server
                // message or a fixed fallback text.
                viewModel._uiState.value = viewModel._uiState.value.copy(detailLoading = false, error = body?.message ?: "加载详情失败")
            }
        } catch (e: Exception) {
            Log.e("TeamDailyReport", "detail error", e)
            viewModel._uiState.value = viewModel._uiState.value.copy(detailLoading = false, error = "网络错误")
        }
    }
