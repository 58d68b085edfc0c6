// Variants 0, 3 and 6 of CustomerAnalysisLambda (the member pickers of the customer list, the measure list and the order
// list: one SalesListItemRenderer row a member, of kinds 0, 1 and 3), moved here so that they build while the merge's other
// variants wait for theirs (the variants call them). The fields are the merge's: first the members' state, second the
// selected member's id, third the view model, fourth the sheet's open flag.
// The states are read as A0.h1_2/f0_2 without the type argument that the merge writes (the joins take none).
package app.ui.sales

import app.measure.ui.MeasureTaskIdSelector
import app.measure.ui.MeasureViewModel
import app.measure.ui.itemContentType
import app.order.compose.OrderIdSelector
import app.order.compose.OrderListViewModel
import h0.t0

fun customerMemberItems(first: Any?, second: Any?, third: Any?, fourth: Any?, it: Any?): Any? {
    val scope = it as h0.f_2
    val items = (first as A0.h1_2).value as List<*>
    val contentType = ListItemSelector(items, 1, CustomerIdSelector.noneSelectorTwo)
    val renderer = SalesListItemRenderer(
        items, third as CustomerListViewModel, fourth as A0.f0_2, second as A0.f0_2, 0
    )
    scope.t0(items.size, null, contentType, I0.m_2(-632812321, renderer, true))
    return Unit
}

fun measureMemberItems(first: Any?, second: Any?, third: Any?, fourth: Any?, it: Any?): Any? {
    val scope = it as h0.f_2
    val items = (first as A0.h1_2).value as List<*>
    val contentType = ListItemSelector(items, 22, MeasureTaskIdSelector.itemContentType)
    val renderer = SalesListItemRenderer(
        items, third as MeasureViewModel, fourth as A0.f0_2, second as A0.f0_2, 1
    )
    scope.t0(items.size, null, contentType, I0.m_2(-632812321, renderer, true))
    return Unit
}

fun orderMemberItems(first: Any?, second: Any?, third: Any?, fourth: Any?, it: Any?): Any? {
    val scope = it as h0.f_2
    val items = (first as A0.h1_2).value as List<*>
    val contentType = ListItemSelector(items, 26, OrderIdSelector.itemContentType)
    val renderer = SalesListItemRenderer(
        items, third as OrderListViewModel, fourth as A0.f0_2, second as A0.f0_2, 3
    )
    scope.t0(items.size, null, contentType, I0.m_2(-632812321, renderer, true))
    return Unit
}
