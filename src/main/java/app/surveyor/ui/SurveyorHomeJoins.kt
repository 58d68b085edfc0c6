package app.surveyor.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.delegate.ApiResult

// Joins: the workbench's view model, its data and the route contents' call form under the names the code uses.
typealias WorkbenchData = SurveyorWorkbenchData

typealias SurveyorHomeViewModel = SurveyorWorkbenchViewModel

val SurveyorWorkbenchViewModel.uiState: kotlinx.coroutines.flow.StateFlow<ApiResult<WorkbenchData>> get() = state

fun SurveyorWorkbenchViewModel.refresh() = loadWorkbench()

/** The surveyor's home in the (viewModel, composer, changed) form the route contents call it by; a null view model is the screen's default. */
object MeasureTaskScreensKt {
    @JvmStatic
    fun renderHomeScreen(navController: NavHostController, viewModel: SurveyorHomeViewModel?, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            if (viewModel != null) renderHomeScreen(navController, viewModel) else renderHomeScreen(navController)
        }
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>).invoke(composer, 1)
    }
}
