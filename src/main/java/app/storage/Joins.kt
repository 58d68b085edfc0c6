// Joins: ComposeTypography.ProfileScreen, the finance home's 我的 tab as its tab box (ScreenContentLambda kind 1) calls it.
package app.storage

import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController
import app.finance.FinanceProfileScreen
import app.finance.TrendState

/** The finance 我的 ([FinanceProfileScreen]) in its compiled form, [ComposeTypography.TypographyContent] (restarting through kind 23). */
fun ComposeTypography.ProfileScreen(navController: NavHostController, viewModel: TrendState?, composer: Composer, changed: Int) =
    TypographyContent(navController, viewModel, composer, changed)
