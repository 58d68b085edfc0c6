/*
 * Applies preset key to the view model when invoked. Kind 0 copies key into selectedPreset inside
 * an atomic state update, and any other kind calls setPreset instead.
 */
package app.ai.analysis

import kotlinx.coroutines.flow.update

class ReportStateUpdate(val viewModel: AiAnalysisViewModel, val key: String, val kind: Int) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> viewModel.mutableState.update {
                it.copy(
                    selectedPreset = key,
                )
            }
            1 -> viewModel.setPreset(key)
            else -> viewModel.setPreset(key)
        }
    }
}
