// The call log's list (app.calllist.CallListContent, as SalesPageLambda's kind 5 builds it with the state, the navigation
// controller and the context) is app.payment.MultiLambda's kind 6, built the same way: its body moved here unchanged so
// that it builds while the merge's other kinds wait for theirs (the kind calls it), but for its three footer lines, which
// add an item through h0.s0: the R8 form h0.f_2.s0 names a static of LazyListScope, which no declaration can add.
package app.calllist

import androidx.compose.runtime.MutableState as f0_2
import androidx.compose.runtime.State as h1_2
import W5.TaskListItemContent
import Z5.ButtonContentLambda
import android.content.Context
import app.ai.analysis.ListItemLambda
import calls.CallListComposables
import calls.CallListItemLambdas
import calls.CallListUiState
import calls.a
import calls.f
import h0.t0

/** The calls of [callback] (the list state) as rows opening their customer through [state] (the navigation controller) in [extra] (the context). */
class CallListContent(
    private val callback: Any?,
    private val state: Any?,
    private val extra: Any?,
    private val branch: Int,
) : (androidx.compose.foundation.lazy.LazyListScope) -> Unit {
    override fun invoke(input: androidx.compose.foundation.lazy.LazyListScope) {
        renderCallListItems(input, callback, state, extra)
    }
}

/** MultiLambda's kind 6: the rows, the loading-more row while one loads, the count footer and the end footer into the list [input]. */
@Suppress("UNCHECKED_CAST", "SENSELESS_COMPARISON")
fun renderCallListItems(input: Any?, callback: Any?, state: Any?, extra: Any?): Any? {
    val lazyListScope = input as h0.f_2
    val uiState = callback as h1_2<*>
    val tasks = (uiState.value as CallListUiState).a
    val count = tasks.size
    val keySelector = CallListItemLambdas.key
    // A key function is wrapped only when CallListItemLambdas.key is non-null;
    // otherwise items go in without keys.
    val key = if (keySelector != null) ListItemLambda(tasks, 3, keySelector) else null
    val contentType = ListItemLambda(tasks, 4, CallListItemLambdas.contentType)
    val itemContent = TaskListItemContent(
        tasks,
        state as C3.G_2,
        extra as Context,
        3
    )
    lazyListScope.t0(count, key, contentType, I0.m_2(-632812321, itemContent, true))
    // The loading row is added only while the state flag is set. The two footer items
    // below are always added, in this order, after it.
    if ((uiState.value as CallListUiState).f) {
        h0.s0(lazyListScope, CallListComposables.loadingMoreItem)
    }
    val footerContent = ButtonContentLambda(uiState as f0_2<*>, 5)
    h0.s0(lazyListScope, I0.m_2(1523472956, footerContent, true))
    h0.s0(lazyListScope, CallListComposables.footerItem)
    return Unit
}
