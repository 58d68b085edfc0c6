/*
 * Fetches the first 50 group reports and sets groupLoading while the request runs, clearing it on
 * success, on HTTP failure and on exception.
 */
package app.ai.analysis

import kotlinx.coroutines.flow.update

class LoadGroupReportsAction(private val viewModel: AiAnalysisViewModel) {
    suspend operator fun invoke() {
        viewModel.mutableState.update { it.copy(groupLoading = true) }
        try {
            val res = viewModel.api.listGroupReports(page = 1, size = 50)
            if (!res.isSuccessful) {
                viewModel.mutableState.update { it.copy(groupLoading = false, error = "加载失败(${res.message()})") }
                return
            }
            // A failed response keeps the loaded rows and sets the error above.
            val data = res.body()?.data
            // A missing body or data yields an empty list, which replaces the previous rows.
            viewModel.mutableState.update {
                it.copy(
                    groupLoading = false,
                    groupRows = data?.data ?: emptyList()
                )
            }
        } catch (e: Exception) {
            // Unlike the call list, a null exception message leaves error set to null.
            viewModel.mutableState.update { it.copy(groupLoading = false, error = e.message) }
        }
    }
}
