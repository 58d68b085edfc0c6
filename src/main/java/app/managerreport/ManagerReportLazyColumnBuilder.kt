/*
 * Fills a lazy column. Case 0 delegates to historyListContent, and any other case reads a
 * ManagerReportUiState from stateHolder. It then adds one item per report, and
 * ManagerReportItemRenderer draws each of them in its case 1.
 */
package app.managerreport

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import app.followup.ui.ComposableLambda
import app.nav.NavigationController
import app.ui.sales.IndexedListLambda

 class ManagerReportLazyColumnBuilder(private val stateHolder: State<*>, private val viewModel: NavigationController, private val caseIndex: Int) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        when (caseIndex) {
            0 -> historyListContent(lazyListScope, stateHolder, viewModel)
            else -> {
                val categoryColors = ManagerReportScreens.categoryColors
                // The held value must be a ManagerReportUiState, or this cast throws.
                val items = (stateHolder.value as ManagerReportUiState).list
                lazyListScope.items(items.size, null, IndexedListLambda(items, 16, NavGraphHolder.reportItemType), ComposableLambda(-632812321, ManagerReportItemRenderer(items, viewModel, 1), true))
            }
        }
    }
}
