// Joins: common.ClipModifiers.WorkbenchScreen, the finance home's 工作台 tab as its tab box (ScreenContentLambda kind 1) calls it.
package common

import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController
import app.ai.analysis.invokeWith
import app.feedback.sync.FinanceWorkbenchTab
import app.finance.FinanceHomeViewModel
import app.finance.FinanceViewModel3

object ClipModifiers {
    /**
     * The 工作台 ([FinanceWorkbenchTab]; 总览 when [overviewOnly]) with an explicit composer. The tab box passes no view models;
     * the tab loads its overview through its own (FinanceViewModel3's loader stays out, see pom.xml).
     */
    @Suppress("UNUSED_PARAMETER")
    fun WorkbenchScreen(navController: NavHostController, overviewOnly: Boolean, viewModel: FinanceViewModel3?, homeViewModel: FinanceHomeViewModel?,
        composer: Composer, changed: Int) = invokeWith(composer, changed) { FinanceWorkbenchTab(navController, overviewOnly) }
}
