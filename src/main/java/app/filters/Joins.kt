// Joins: the after-sale list's status chips, which its body (app/dashboard2/AfterSaleListBody.kt) puts in a lazy row;
// in no file, written from that call.
package app.filters

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import app.aftersale.AfterSaleViewModel
import app.aftersale.ui2.ticketStatusOptions

/** A chip per status ([kind] 26, the ticket statuses), [filterState] the chosen one (null: all); a tap chooses it and reloads. */
class ChipRowLambda(private val filterState: MutableState<*>, private val kind: Int, private val viewModel: AfterSaleViewModel) : (LazyListScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) = scope.items(ticketStatusOptions) { (key, label) ->
        FilterChip(
            selected = filterState.value == key,
            onClick = {
                (filterState as MutableState<String?>).value = key
                viewModel.status.value = key
                viewModel.load()
            },
            label = { Text(label) }
        )
    }
}
