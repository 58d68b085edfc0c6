package app.ai.analysis

import kotlinx.coroutines.flow.update

class LoadGroupReportsAction(private val viewModel: AiAnalysisViewModel) {
    suspend operator fun invoke() {
        viewModel.mutableState.update { it.copy(groupLoading = true) }
        try {
            val res = viewModel.api.listGroupReports(page = 1, size = 50)
            // The status is not checked. A failed response has no body, so groupRows becomes
            // empty and no error is set.
            val data = res.body()?.data
            viewModel.mutableState.update {
                it.copy(
                    groupLoading = false,
                    groupRows = data?.data ?: emptyList()
                )
            }
        } catch (e: Exception) {
            viewModel.mutableState.update { it.copy(groupLoading = false, error = e.message) }
        }
    }
}
