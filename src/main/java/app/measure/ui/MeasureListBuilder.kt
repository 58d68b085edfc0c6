/*
 * Fills a lazy list scope from items, using one of three list setups chosen by kind, then appends
 * that setup's footer. Each branch casts p1 to the scope and registers items.size entries through
 * t0. The key, content type and item content passed to t0 are built from items and navController,
 * and s0 then adds a footer singleton. Kinds 0 and 1 use the measure and sales selectors, and
 * every other kind uses the EvlaTo log selectors.
 */
package app.measure.ui

import C3.G_2
import app.ai.analysis.IndexedListMapper
import evlato.EvlaToIdMapper
import app.evlato.ui.EvlaToComposableSingletons
import app.evlato.ui.EvlaToItemSelector
import app.lists.ListItemContent
import app.order.tracking.IndexedItemMapper
import app.sales.ui.SalesComposableSingletons
import app.sales.ui.SalesListItemSelector
import kotlin.jvm.internal.Lambda

class MeasureListBuilder(
    val items: List<*>,
    val navController: G_2,
    val kind: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = p1 as h0.f_2
                val list = items
                val size = list.size
                val keySelector = MeasureTaskIdSelector.taskId
                // For kind 0 the key comes from MeasureTaskIdSelector.taskId, so each task is
                // keyed by its id, while emptyContentType returns null for every item.
                val key = if (keySelector != null) IndexedItemMapper(list, 20, keySelector) else null
                val contentType = IndexedItemMapper(list, 21, MeasureTaskIdSelector.emptyContentType)
                val itemContent = ListItemContent(list, navController, 2)
                // With three items, t0 gets size 3 and reads the same list through key,
                // contentType and itemContent, so all three must wrap the same items.
                scope.t0(size, key, contentType, I0.m_2(-632812321, itemContent, true))
                h0.f_2.s0(scope, MeasureComposableSingletons.listFooter)
                Unit
            }
            1 -> {
                val scope = p1 as h0.f_2
                val list = items
                val size = list.size
                val keySelector = SalesListItemSelector.salesKey
                val key = if (keySelector != null) IndexedListMapper(list, 21, keySelector) else null
                val contentType = IndexedListMapper(list, 22, SalesListItemSelector.salesContentType)
                val itemContent = ListItemContent(list, navController, 5)
                scope.t0(size, key, contentType, I0.m_2(-632812321, itemContent, true))
                h0.f_2.s0(scope, SalesComposableSingletons.salesListFooter)
                Unit
            }
            else -> {
                val scope = p1 as h0.f_2
                val list = items
                val size = list.size
                val keySelector = EvlaToItemSelector.logKey
                val key = if (keySelector != null) EvlaToIdMapper(list, 1, keySelector) else null
                val contentType = EvlaToIdMapper(list, 2, EvlaToItemSelector.logContentType)
                val itemContent = ListItemContent(list, navController, 6)
                scope.t0(size, key, contentType, I0.m_2(-632812321, itemContent, true))
                h0.f_2.s0(scope, EvlaToComposableSingletons.logListFooter)
                Unit
            }
        }
    }
}
