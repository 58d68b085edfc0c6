// TicketScreenContent's CustomerItem (the customer's action row: 打电话, 添加跟进, 量尺, 新建订单), moved here from that class,
// which stays out of the build, so that customer/{id} draws it (CustomerDetailListBuilder's CustomerDetailTopBar item has its
// shape). Moved unchanged but for its state's type: StateResetAction kind 8 writes a DetailAction (QUICK_ORDER) into it.
package app.aftersale.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.customer.form.CustomerActionLambda
import app.customer.form.CustomerComponents
import app.customer.form.DetailAction
import app.customer.overview.CustomerNavigateAction
import app.nav.NavigationController
import com.brisatra.app.data.remote.api.CustomerDto

/**
 * One row per customer in a lazy list; the row receives the ticket id and the shared screen
 * state.
 */
@Composable
fun LazyItemScope.CustomerItem(
    context: android.content.Context,
    customer: CustomerDto,
    navigator: NavigationController,
    ticketId: Int,
    state: MutableState<DetailAction?>
) {
    Box(Modifier.fillMaxWidth().padding(top = 0.dp)) {
        // The first three actions are rebuilt on every recomposition; only the
        // StateResetAction is remembered.
        CustomerComponents.CustomerActionRow(
            CustomerActionLambda(context, customer, 3),
            RequestPathLambda(navigator, ticketId, 3),
            CustomerNavigateAction(navigator, customer, 1),
            remember { StateResetAction(state, 8) }
        )
    }
}
