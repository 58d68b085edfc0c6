package admin.ui

import h0.a
import h0.g
import h0.i

/** The call list's rows as app.surveyor.ActionInvoker's kind 25 reads them. */
internal val AdminDataUiState.items get() = calls

/**
 * app.surveyor.ActionInvoker's kind 25, moved here so that it builds while the merge's other kinds wait (README): whether the
 * list's last visible row is among the last five loaded, which CollectUiStateEffect collects to load the next page.
 */
internal fun callListNearEnd(target: Any?, arg: Any?): Boolean {
    val backStack = (target as h0.y_2).i()
    val lastEntry = backStack.g.lastOrNull() as h0.q_2?
    val currentPage = lastEntry?.a ?: 0
    val dataList = (arg as A0.h1_2).value as AdminDataUiState
    // With 20 items this is true once the page value reaches 15. An empty list or
    // empty back stack always yields true.
    return currentPage >= dataList.items.size - 5
}
