// DispatchLambda's kind 4 (the customer list's status chips: a row of one chip per status, each LazyItemContent kind 0,
// StatusChipItem.kt), moved here unchanged so that it builds while the merge's other kinds wait for theirs (the kind calls
// it); the list's statusFilterItems draws it.
package app.lambda

import app.followup.ui.ComposableBlock
import app.ui.lazy.LazyListBuilder
import app.ui.lazy.items
import app.ui.sales.CustomerIdSelector
import app.ui.sales.CustomerListViewModel
import app.ui.sales.IndexedItemMapper
import app.ui.sales.SalesTab
import app.ui.sales.StatusChipItem

/** DispatchLambda's kind 4: [p1] the row's scope, [target] the list's status, [extra] the list's view model. */
fun statusChipItems(p1: Any?, target: Any?, extra: Any?): Any {
                // One row per SalesTab constant, in declaration order.
                val tabs = SalesTab.values()
                (p1 as LazyListBuilder).items(
                    tabs.size,
                    null,
                    IndexedItemMapper(
                        tabs,
                        0,
                        CustomerIdSelector.noneSelectorThree
                    ),
                    ComposableBlock(
                        -1043393750,
                        LazyItemContent(
                            tabs,
                            target as MutableState<*>,
                            extra as CustomerListViewModel,
                            0
                        ),
                        true
                    )
                )
                return Unit
}

/** The merge for the kind moved here (LazyItemContent kind 0). */
@Suppress("UNUSED_PARAMETER")
private fun LazyItemContent(source: Any?, owner: Any?, handler: Any?, kind: Int) = StatusChipItem(source, owner, handler)
