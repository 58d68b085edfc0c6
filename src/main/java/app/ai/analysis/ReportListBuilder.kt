@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.runtime.ExperimentalComposeApi::class, androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
package app.ai.analysis

import androidx.compose.foundation.lazy.LazyListScope
import app.followup.ui.ComposableLambda
import app.order.tracking.IndexedItemMapper
import app.ui.sales.LazyItemContent
import kotlin.jvm.internal.Lambda

/**
 * Fills a LazyListScope with one list chosen by kind: 0 call rows, 1 own analyses, 2 sales
 * reports, anything else group reports.
 */
class ReportListBuilder(
    val state: AiAnalysisUiState,
    val viewModel: ReportViewModel,
    val kind: Int,
) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> (p1 as LazyListScope).run {
                val page = state.callRows
                // The list is read once into page so the item count, key mapper and content all
                // use the same snapshot. The key mapper is built only when the selector is
                // non-null.
                items(page.size, RowKeySelector.aiCallKeyFn?.let { key -> IndexedItemMapper(page, 23, key) }, IndexedItemMapper(page, 24, RowKeySelector.aiCallKeyNone), ComposableLambda(-632812321, LazyItemContent(page, state, viewModel, 13), true))
            }
            1 -> myAnalysisItems(p1, state, viewModel)
            2 -> salesReportItems(p1, state, viewModel)
            else -> (p1 as LazyListScope).run {
                val page = state.groupRows
                items(page.size, RowKeySelector.groupReportKeyFn?.let { key -> IndexedItemMapper(page, 29, key) }, IndexedListMapper(page, 0, RowKeySelector.groupReportKeyNone), ComposableLambda(-632812321, ReportItemContent(page, viewModel, 2), true))
            }
        }
    }
}
