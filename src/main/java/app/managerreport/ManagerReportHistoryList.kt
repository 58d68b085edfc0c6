package app.managerreport

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.followup.ui.ComposableLambda
import app.followup.ui.ComposableLambdaFactory
import app.nav.NavigationController
import app.ui.community.SurfaceComposable
import app.ui.sales.IndexedListLambda
import com.brisatra.app.data.remote.api.ManagerReportDto

// The manager report history's list (ManagerReportLazyColumnBuilder's kind 0) and its row (ManagerReportItemRenderer's
// kind 0), moved out of the two R8 merges; each kind calls its function.
internal fun historyListContent(lazyListScope: LazyListScope, stateHolder: State<*>, viewModel: NavigationController) {
    val items = (stateHolder.value as ManagerReportHistoryUi).list
    // A null key means items are keyed by position. The renderer case must match the
    // list's element type.
    lazyListScope.items(items.size, null, IndexedListLambda(items, 15, NavGraphHolder.historyItemType), ComposableLambda(-632812321, { _: LazyItemScope, index: Int, composer: Composer, _: Int -> historyReportRow(items, viewModel, index, composer) }, true))
}

internal fun historyReportRow(items: List<*>, viewModel: NavigationController, index: Int, composer: Composer) {
    val lazyItem = items[index] as ManagerReportDto
    // RoundedCornerShape with an Int argument means 12 percent of the shorter side,
    // not 12 dp.
    val shape = RoundedCornerShape(12)
    SurfaceComposable.surface(Modifier.fillMaxWidth(1f).clickable(onClick = ReportItemClick(viewModel, lazyItem, 0)), shape, 0L, 0L, 1, 0f, null, ComposableLambdaFactory.create(composer, -518689625, ReportItemContent(lazyItem, 0)), composer, 12607488, 108)
}
