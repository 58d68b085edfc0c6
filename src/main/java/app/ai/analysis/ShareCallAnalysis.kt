/*
 * Returns the API's share response for one call analysis, unmodified.
 */
package app.ai.analysis

class ShareCallAnalysis(private val viewModel: AiAnalysisViewModel, private val analysisId: Int) {
    suspend operator fun invoke() = viewModel.api.shareCallAnalysis(analysisId)
}
