package app.common

import androidx.compose.runtime.Composer
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.finance.FinanceAuditViewModel
import app.lambda.ProfitLossScreenRestart
import app.lambda.ScreenBodyCalls
import app.lambda.screenInRestartGroup

/**
 * The "finance_pl" screen (ProfitLossScreen) in its compiled form: a null ViewModel means the default one; its restart lambda
 * is the first commit's (SwitchingLambda kind 24, [ProfitLossScreenRestart]).
 */
fun showMonthlyProfitChart(nav: NavController, viewModel: FinanceAuditViewModel?, composer: Composer, changed: Int) =
    screenInRestartGroup(0x50524c53, composer, changed, { viewModel ?: hiltViewModel<FinanceAuditViewModel>() },
        { vm, group -> ScreenBodyCalls.profitLoss(nav, vm, group, changed) }) { ProfitLossScreenRestart(nav, it, changed) }
