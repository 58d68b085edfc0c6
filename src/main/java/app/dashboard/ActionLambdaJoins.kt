// Joins: the names TextCallbackLambda and ViewModelActionLambda call.
package app.dashboard

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The six-slot filter callback a chart's text choice fills (stat, view, stage, source, level, entered), as CustomerListQueryUrl takes them. */
typealias FilterChangeLambda = (String?, String?, String?, String?, String?, String?) -> Unit

/** The compiled block of the analysis refresh's launch, as ViewModelActionLambda's other kind launches it: hands on to refresh. */
class DashboardViewModelScope(private val viewModel: DashboardViewModel, completion: Continuation<Unit>?) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        viewModel.refresh()
        return Unit
    }
}
