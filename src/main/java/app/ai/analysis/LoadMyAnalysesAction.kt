/*
 * Fetches page 1 with size 50 from myAnalyses into myList and myTotal; HTTP failures and
 * exceptions are ignored and leave the state unchanged.
 */
package app.ai.analysis

import kotlinx.coroutines.flow.update

class LoadMyAnalysesAction(private val viewModel: AiAnalysisViewModel) {
    suspend operator fun invoke() {
        try {
            val res = viewModel.api.myAnalyses(page = 1, size = 50)
            if (res.isSuccessful) {
                val data = res.body()?.data
                viewModel.mutableState.update { it.copy(myList = data?.data ?: emptyList(), myTotal = data?.total ?: 0) }
            }
        } catch (_: Exception) {}
    }
}
