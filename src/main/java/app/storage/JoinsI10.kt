// Joins (I10): ComposeTypography.ProfileScreen, the finance home's 我的 tab as its tab box (ScreenContentLambda kind 1) calls it.
package app.storage

import androidx.compose.runtime.Composer
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.ai.analysis.invokeWith
import app.finance.FinanceProfileScreen
import app.finance.TrendState

/** The finance 我的 ([FinanceProfileScreen]) with an explicit composer; a null view model means the screen's own. */
fun ComposeTypography.ProfileScreen(navController: NavHostController, viewModel: TrendState?, composer: Composer, changed: Int) =
    invokeWith(composer, changed) { FinanceProfileScreen(navController, viewModel ?: hiltViewModel()) }
