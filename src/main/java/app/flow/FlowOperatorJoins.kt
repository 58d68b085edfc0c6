// Joins: the flow operators that admin.ui.CollectUiStateEffect calls by made-up names.
package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

object StateFlowKt {
    fun <T> f(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()
}
