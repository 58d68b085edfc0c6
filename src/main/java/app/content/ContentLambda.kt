// The call log's call-type bar under its header, app.content.ContentLambda(state, 21, viewModel) as the first commit's body
// (app/dashboard2/CallListBody.kt) draws it in its header-coloured Surface; in no file, written from that call.
package app.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.aftersale.ui2.selectCallFilter
import calls.CallFilter
import calls.CallListUiState
import calls.CallListViewModel

/** [kind] 21: one chip a call type of [state]'s list; a tap filters [viewModel]'s list by it (the first commit's ResultCallback kind 9). */
class ContentLambda(private val state: State<*>, private val kind: Int, private val viewModel: CallListViewModel) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            val filter = (state.value as CallListUiState).filter
            Row(Modifier.padding(16.dp, 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                CallFilter.entries.forEach { f ->
                    FilterChip(selected = filter == f, onClick = { selectCallFilter(viewModel, f) }, label = { Text(f.label) })
                }
            }
        }
        (content as (Composer, Int) -> Unit).invoke(composer, 1)
    }
}
