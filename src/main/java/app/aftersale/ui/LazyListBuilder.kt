/*
 * Fills a lazy column from a successful list state. Each element becomes an item rendered by
 * TaskListItemContent, and one footer item follows. Branch 0 uses install-task id keys and the
 * install footer, and other branches use after-sale ticket keys and footer. The navigation
 * controller and context go to every row.
 */
package app.aftersale.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import app.camera.SuccessResult
import app.camera.OptionalValue
import app.surveyor.TaskListItemContent
import app.order.tracking.IndexedItemMapper
import app.nav.NavigationController

class LazyListBuilder(
    private val branch: Int,
    private val state: OptionalValue<*>,
    private val onAction: NavigationController,
    private val context: Context
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {
        val v = state
        // The state must be a SuccessResult wrapping a List; otherwise these casts throw
        // ClassCastException.
        val value = (v as SuccessResult<*>).data as List<*>
        val size = value.size
        when (branch) {
            0 -> {
                val k = IdExtractor.installTaskIdSelector
                // Keys are supplied only when the selector is non-null, and a null key leaves
                // Compose to key items by position.
                val key = if (k != null) IndexedItemMapper(value, 14, k) else null
                val type = IndexedItemMapper(value, 15, IdExtractor.discardSelectorB)
                val itemContent = TaskListItemContent(value, onAction, context, 1)
                lazyColumn.items(size, key, type, itemContent)
                lazyColumn.item(content = NotificationState.installListFooter)
            }
            else -> {
                val k = IdExtractor.afterSaleTicketIdSelector
                val key = if (k != null) IndexedItemMapper(value, 16, k) else null
                val type = IndexedItemMapper(value, 17, IdExtractor.discardSelectorC)
                val itemContent = TaskListItemContent(value, onAction, context, 2)
                lazyColumn.items(size, key, type, itemContent)
                lazyColumn.item(content = NotificationState.afterSaleListFooter)
            }
        }
    }
}
