package app.ui.screen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavHostController
import app.ai.analysis.AiAnalysisViewModel
import app.ui.callanalysis.callAnalysisDetailScreen

/** The restart block of a screen (kind 5: the AI call-analysis hub), run with the caller's [changed] flags forced. */
class ScreenRecompose(
    private val navController: NavHostController,
    private val viewModel: AiAnalysisViewModel,
    private val changed: Int,
    @Suppress("unused") private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        callAnalysisDetailScreen(navController, viewModel, composer, updateChangedFlags(changed or 1))
    }
}
