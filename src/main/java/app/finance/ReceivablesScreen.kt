/*
 * Shows the receivables ledger from the finance overview. The overview is loaded once on entry.
 * The uiState flow is collected as a State object, not unwrapped, and passed with the view model
 * to the shared renderer. The renderer draws inside a padded, scrolling column.
 */
package app.finance

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.ui.components.PageScaffold
import app.ui.sales.renderReceivables

/** 应收款 (finance_receivables): the first commit's ledger body (FinanceRenderers kind 9) on the overview (GET finance/overview). */
@Composable
@NonRestartableComposable
fun ReceivablesScreen(navController: NavController, viewModel: FinanceViewModel = hiltViewModel()) {
    // Without the by delegate, the State itself is handed on, so the renderer reads the current
    // value where it draws.
    val state = viewModel.uiState.collectAsState()
    LaunchedEffect(Unit) { viewModel.loadOverview() }

    PageScaffold(title = "应收款", onBack = { navController.popBackStack() }) { pad ->
        Column(
            Modifier.padding(pad).fillMaxSize().verticalScroll(rememberScrollState()).padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // The renderer receives the ColumnScope, so its cards follow this column's 10 dp
            // spacing.
            renderReceivables(this, state, viewModel)
        }
    }
}
