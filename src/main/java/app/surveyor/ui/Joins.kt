// Joins: the call log's retry button as the first commit's body (app/dashboard2/CallListBody.kt) builds it: its
// action (the first page again, calls.ViewModelAction) and its label.
package app.surveyor.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import calls.CallListViewModel
import calls.ViewModelAction

/** [kind] 0: loads [viewModel]'s first page again. */
class CallListAction(private val viewModel: CallListViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() = ViewModelAction(viewModel).invoke()
}

object CallListComposables {
    val retryContent: @Composable RowScope.() -> Unit = { Text("重试") }
}
