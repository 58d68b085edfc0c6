// Joins: b_2.c, the finance home's 查询 tab as its tab box (ScreenContentLambda kind 1) calls it.
package android.support.v4.media.session

import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController
import app.ai.analysis.invokeWith
import app.feedback.sync.FinanceQueryTab

/** The 查询 tab ([FinanceQueryTab]) with an explicit composer; the tab box hands on its flag inverted, which the tab does not read. */
@Suppress("UNUSED_PARAMETER")
fun b_2.c(navController: NavHostController, overviewOnly: Boolean, composer: Composer, changed: Int) =
    invokeWith(composer, changed) { FinanceQueryTab(navController) }
