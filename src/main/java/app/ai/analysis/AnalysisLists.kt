@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

// The hub's lists under the names its tabs build them by. ReportListBuilder has its kinds 0, 1 and 2, a manager's
// calls, the sales' own analyses and the sales reports, moved here unchanged (the merge calls them); ListItemFormatter is
// the tabs' name for the merge, SectionRecompose the tabs' name for their restart, ScreenContent.
package app.ai.analysis

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import app.followup.ui.ComposableLambda
import app.order.tracking.IndexedItemMapper
import com.brisatra.app.data.remote.api.GroupReportRow
import h0.t0

/** ReportListBuilder's kind 0: a manager's calls, rows of app.ui.sales.LazyItemContent kind 13. */
fun callRowItems(p1: Any?, state: AiAnalysisUiState, viewModel: ReportViewModel) = (p1 as LazyListScope).run {
                val page = state.callRows
                // The list is read once into page so the item count, key mapper and content all
                // use the same snapshot. The key mapper is built only when the selector is
                // non-null.
                items(page.size, RowKeySelector.aiCallKeyFn?.let { key -> IndexedItemMapper(page, 23, key) }, IndexedItemMapper(page, 24, RowKeySelector.aiCallKeyNone), ComposableLambda(-632812321, LazyItemContent(page, state, viewModel, 13), true))
}

/** app.ui.sales.LazyItemContent (out: its other kinds draw other areas' rows) for its kind 13, the AI call rows (AiCallRowContent). */
@Suppress("UNUSED_PARAMETER")
private fun LazyItemContent(source: Any?, owner: Any?, handler: Any?, kind: Int) = AiCallRowContent(source, owner, handler)

/** ReportListBuilder's kind 1: the sales' own analyses, rows of ReportItemContent kind 0. */
fun myAnalysisItems(p1: Any?, state: AiAnalysisUiState, viewModel: ReportViewModel) = (p1 as LazyListScope).run {
                val page = state.myList
                items(page.size, RowKeySelector.myAnalysisKeyFn?.let { key -> IndexedItemMapper(page, 25, key) }, IndexedItemMapper(page, 26, RowKeySelector.myAnalysisKeyNone), ComposableLambda(-632812321, ReportItemContent(page, viewModel, 0), true))
}

/** ReportListBuilder's kind 2: the sales reports, rows of ReportItemContent kind 1. */
fun salesReportItems(p1: Any?, state: AiAnalysisUiState, viewModel: ReportViewModel) = (p1 as LazyListScope).run {
                val page = state.reportRows
                items(page.size, RowKeySelector.salesReportKeyFn?.let { key -> IndexedItemMapper(page, 27, key) }, IndexedItemMapper(page, 28, RowKeySelector.salesReportKeyNone), ComposableLambda(-632812321, ReportItemContent(page, viewModel, 1), true))
}

/** The hub's lists under the name its tabs build them by: the first commit's ReportListBuilder. */
typealias ListItemFormatter = ReportListBuilder

/** The tabs' restart under the name they set it by: the first commit's ScreenContent. */
typealias SectionRecompose = ScreenContent

/** items(count, key, contentType, itemContent) with the row content as a composable lambda (I0.m_2). */
internal fun LazyListScope.items(count: Int, key: Function1<Int, Any?>?, contentType: Function1<Int, Any?>, itemContent: I0.m_2) =
    t0(count, key, contentType, itemContent)

/** A tap on an own analysis: its detail (GET ai-analysis/call/{id}), as loadDetail. */
fun AiAnalysisViewModel.loadReportDetail(id: Int) = loadDetail(id)

/** GroupReportScreens.kt's row in the form the hub's row cards call it (composer by hand): [onOpen] on a tap, [onAction] on its button. */
object GroupReportScreens {
    /** The group reports tab with the composer by hand (ScreenContent's kind 3 restarts it so). */
    fun GroupReportScreen(state: AiAnalysisUiState, viewModel: AiAnalysisViewModel, composer: Composer, changed: Int) =
        invokeWith(composer, changed) { app.ai.analysis.GroupReportScreen(state, viewModel) }

    fun GroupReportRowCard(row: GroupReportRow, onOpen: () -> Unit, onAction: () -> Unit, composer: Composer, changed: Int) =
        invokeWith(composer, changed) { ReportRow(row, onOpen, onAction) }
}
