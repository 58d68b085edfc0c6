// Joins the made-up app.ui.helpers.BarChartComposables (the icons the dial pad's title bar reads) to the theme's icons.
package app.ui.helpers

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.finance.FinanceViewModel
import app.lambda.ReceivablesScreenRestart
import app.lambda.ScreenBodyCalls
import app.lambda.screenInRestartGroup
import app.ui.callanalysis.NavIcons

object BarChartComposables {
    fun backIcon(): ImageVector = NavIcons.backIcon()

    /**
     * The "finance_receivables" screen (ReceivablesScreen) in its compiled form, called as app.ui.chart.BarChartComposables
     * (joined to this object): a null ViewModel means the default one; its restart lambda is the first commit's
     * (SwitchingLambda kind 25, [ReceivablesScreenRestart]).
     */
    fun BarChartSection(nav: NavController, viewModel: FinanceViewModel?, composer: Composer, changed: Int) =
        screenInRestartGroup(0x52454356, composer, changed, { viewModel ?: hiltViewModel<FinanceViewModel>() },
            { vm, group -> ScreenBodyCalls.receivables(nav, vm, group, changed) }) { ReceivablesScreenRestart(nav, it, changed) }
}
