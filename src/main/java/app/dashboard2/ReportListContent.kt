/*
 * Builds the dashboard report as a lazy list, adding a fixed sequence of items that each run
 * another content object with the current composer. The constructor captures the loaded stats and
 * the screen's shared MutableState holders, and passes them on to those items. The scope selector
 * appears only when showScope is true. The member input also needs the selected scope to be
 * SPECIFIC.
 */
package app.dashboard2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.ui.sales.FinanceRenderers
import app.ui.sales.PageSectionLambda
import app.ui.sales.SalesScope
import app.ui.sales.SalesScreenLambda
import kotlin.jvm.internal.Lambda

class ReportListContent(
    private val showScope: Boolean,
    private val viewModel: DashboardViewModel,
    private val title: String,
    private val stats: DashboardStats,
    private val subtitle: String,
    private val scopeState: MutableState<SalesScope>,
    private val navigator: NavController,
    private val selectedScope: MutableState<SalesScope>,
    private val specificCount: MutableState<Int?>,
    private val memberId: MutableState<Int>,
    private val startDate: MutableState<Int?>,
    private val endDate: MutableState<Int?>,
    private val endDateState: MutableState<Int?>,
    private val showPage: Boolean
) : Lambda<Unit>(1), (LazyListScope) -> Unit {

    override fun invoke(list: LazyListScope) {
        // The 4dp spacers at both ends add to the 12dp spacing that ReportScreenContent's
        // LazyColumn puts between items.
        list.item { Spacer(Modifier.height(4.dp)) }
        list.item {
            // The header gets scopeState, while the selector, the member input and the later items
            // share selectedScope; the caller supplies the two holders separately.
            ReportHeaderContent(viewModel, title, stats, subtitle, scopeState).invoke(this, currentComposer, 0)
        }
        list.item {
            // ReportScopeBar is added twice, with 0 here and 1 after the scope selector.
            ReportScopeBar(viewModel, navigator, 0).invoke(this, currentComposer, 0)
        }
        // Scope selector, plus the member input when a specific member is chosen
        if (showScope) {
            list.item {
                FinanceRenderers(selectedScope, 4, viewModel).invoke(this, currentComposer, 0)
            }
            // This check runs while the items are added, so the member input item exists only if
            // the scope is SPECIFIC at that moment.
            if (selectedScope.value == SalesScope.SPECIFIC) {
                list.item {
                    SalesScreenLambda(4, specificCount, memberId, viewModel).invoke(this, currentComposer, 0)
                }
            }
        }
        list.item {
            ReportScopeBar(viewModel, navigator, 1).invoke(this, currentComposer, 0)
        }
        list.item {
            PageSectionLambda(startDate, endDate, endDateState, viewModel, 3).invoke(this, currentComposer, 0)
        }
        list.item {
            ReportHeaderContent(stats, subtitle, navigator, selectedScope, memberId).invoke(this, currentComposer, 0)
        }
        list.item {
            FinanceRenderers(viewModel, 5, subtitle).invoke(this, currentComposer, 0)
        }
        list.item {
            ReportCardsContent(viewModel, stats, subtitle, navigator, selectedScope, memberId, 0)
                .invoke(this, currentComposer, 0)
        }
        list.item {
            // showScope also reaches the navigation buttons and the page content, not just the
            // selector.
            ReportNavigationButtons(viewModel, showScope, navigator, 0).invoke(this, currentComposer, 0)
        }
        list.item {
            ReportPageContent(navigator, showScope, showPage).invoke(this, currentComposer, 0)
        }
        list.item { Spacer(Modifier.height(4.dp)) }
    }
}
