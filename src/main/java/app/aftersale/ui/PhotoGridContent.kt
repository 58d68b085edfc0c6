/*
 * Hands the title and the item list, nulls included, to SheetUiHelpers.photoGrid to draw a titled
 * photo grid.
 */
package app.aftersale.ui

import androidx.compose.runtime.Composable
import app.feedback.sync.SheetUiHelpers

@Suppress("UNCHECKED_CAST")
@Composable
internal fun PhotoGridContent(
    kind: Int,
    title: String,
    items: List<Any?>,
) {
    when (kind) {
        0 -> SheetUiHelpers.photoGrid(title, items)
        else -> SheetUiHelpers.photoGrid(title, items)
    }
}
