/*
 * Loads the first page of up to 50 calls, filtered by the state's date window, sales id,
 * department and analyzed flag, and stores the list and total or an error; callsLoading is set for
 * the duration of the request.
 */
package app.ai.analysis

import kotlinx.coroutines.flow.update

class LoadCallListAction(private val viewModel: AiAnalysisViewModel) {
    suspend operator fun invoke() {
        viewModel.mutableState.update { it.copy(callsLoading = true) }
        try {
            val state = viewModel.mutableState.value
            // A positive days value builds a window ending today, so days = 7 sends start
            // daysAgoDate(7) and end todayDate(); zero or a negative value sends no dates.
            val endDate = if (state.days > 0) todayDate() else null
            val startDate = if (state.days > 0) daysAgoDate(state.days) else null
            val res = viewModel.api.listCalls(
                page = 1,
                size = 50,
                start = startDate,
                end = endDate,
                salesId = state.salesId,
                department = state.department,
                analyzed = state.analyzed
            )
            val data = res.body()?.data
            if (!res.isSuccessful) {
                viewModel.mutableState.update { it.copy(callsLoading = false, error = "加载失败(${res.message()})") }
                return
            }
            viewModel.mutableState.update {
                it.copy(
                    callsLoading = false,
                    calls = data?.data ?: emptyList(),
                    callsTotal = data?.total ?: 0
                )
            }
        } catch (e: Exception) {
            // callsLoading is reset on every path, and a null message falls back to a fixed text.
            viewModel.mutableState.update { it.copy(callsLoading = false, error = e.message ?: "网络异常") }
        }
    }
}
