/*
 * Renders one row of a lazy customer list. It takes the customer at the given index and marks the
 * row selected when that customer's id is in filterState. It then gives CustomerListItem three
 * handlers built here from the shared view model, scope, snackbar host, navigation and expanded
 * state. The itemScope argument is not read.
 */
package app.customer.overview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.components.CustomerListItem
import app.finance.MeasureCarForm
import app.nav.NavigationController
import app.ui.actions.MultiStepAction
import com.brisatra.app.data.remote.api.CustomerDto
import kotlinx.coroutines.CoroutineScope

class CustomerRowRenderer(
    private val customers: List<CustomerDto>,
    private val filterState: MutableState<Set<Int>>,
    private val viewModel: PublicSeaViewModel,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val api: NavigationController,
    private val expandedState: MutableState<CustomerDto?>
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {

        // The index must be within customers, or this throws.
        val customer = customers[index]

        // Reading filterState.value while composing makes the row recompose when the selected set
        // changes.
        val isSelected = filterState.value.contains(customer.id)

        val onClick = MultiStepAction(viewModel, customer, scope, snackbarHostState, 8)

        // A long press opens the customer's detail route, since kind 0 is passed.
        val onLongClick = CustomerNavigateAction(api, customer, 0)

        // Each row gets the same expandedState, so every row shares one expanded customer.
        val onNewRequest =
            MeasureCarForm(customer, 29, expandedState)
        CustomerListItem(
            customer,
            isSelected,
            onClick,
            onLongClick,
            onNewRequest
        )

    }

}
