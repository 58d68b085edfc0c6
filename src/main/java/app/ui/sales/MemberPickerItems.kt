// Variant 0 of CustomerAnalysisLambda (the customer list's member picker: one SalesListItemRenderer kind 0 row a member),
// moved here so that it builds while the merge's other variants wait for theirs (the variant calls it). The fields are the
// merge's: first the members' state, second the selected member's id, third the view model, fourth the sheet's open flag.
// The states are read as A0.h1_2/f0_2 without the type argument that the merge writes (the joins take none).
package app.ui.sales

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
