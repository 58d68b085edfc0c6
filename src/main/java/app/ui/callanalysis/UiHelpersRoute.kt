package app.ui.callanalysis

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController
import evlato.EvlaToViewModel
import network.ErrorBody

/** The helpers of this package as the decompiled callers name them: UiHelpers.x with explicit (composer, changed). */
object UiHelpers {
    /** The assignment log (route "assign-logs"). */
    fun showEvlaToScreen(nav: NavHostController, viewModel: EvlaToViewModel?, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { app.ui.callanalysis.showEvlaToScreen(nav, viewModel) }
        (content as Function2<Composer, Int, Unit>).invoke(composer, 1)
    }

    /** The "message" of a failed response's body, "" when there is none. */
    fun extractErrorMessage(errorBody: ErrorBody?): String = app.ui.callanalysis.extractErrorMessage(errorBody)
}
