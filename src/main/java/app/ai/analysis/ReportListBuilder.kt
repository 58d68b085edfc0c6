/*
 * Fills a LazyListScope with one analysis list, selected by kind. Kinds 0 to 2 delegate to helper
 * functions that take the scope, state and view model, while any other kind adds the group report
 * rows directly. Each group item gets its key from RowKeySelector.groupReportKeyFn when that
 * selector is non-null, its content type through IndexedListMapper, and its content from
 * ReportItemContent with kind 2.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.runtime.ExperimentalComposeApi::class, androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
package app.ai.analysis

import androidx.compose.foundation.lazy.LazyListScope
import app.followup.ui.ComposableLambda
import app.order.tracking.IndexedItemMapper
import kotlin.jvm.internal.Lambda

class ReportListBuilder(
    val state: AiAnalysisUiState,
    val viewModel: ReportViewModel,
    val kind: Int,
) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> callRowItems(p1, state, viewModel)
            1 -> myAnalysisItems(p1, state, viewModel)
            2 -> salesReportItems(p1, state, viewModel)
            else -> (p1 as LazyListScope).run {
                val page = state.groupRows
                // page.size sets the item count, so every index passed to ReportItemContent is
                // within page.
                items(page.size, RowKeySelector.groupReportKeyFn?.let { key -> IndexedItemMapper(page, 29, key) }, IndexedListMapper(page, 0, RowKeySelector.groupReportKeyNone), ComposableLambda(-632812321, ReportItemContent(page, viewModel, 2), true))
            }
        }
    }
}

/** IndexedListMapper with a selector that may be null (each row's content type is then null), as the group rows hand RowKeySelector.groupReportKeyNone on. */
private fun IndexedListMapper(items: List<Any?>, kind: Int, next: ((Any?) -> Any?)?) = app.ai.analysis.IndexedListMapper(items, kind, next ?: { null })
