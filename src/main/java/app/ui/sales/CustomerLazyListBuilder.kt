/*
 * Fills a lazy list with one customer card per entity, then appends up to three trailing items.
 * invoke reads the selection set, stats map, header flag and minimum count from Compose state
 * holders, so those values are read when the list content is built or composed. Each card receives
 * callbacks built from the view model, the navigation controller and the customer.
 */
package app.ui.sales

import androidx.compose.runtime.MutableState as f0_2
import androidx.compose.runtime.State as h1_2
import androidx.compose.foundation.lazy.LazyListScope
import app.ui.sales.ActionCallbacks
import app.lambda.SwitchAction
import app.nav.NavigationController
import app.ui.helpers.showCustomerCard
import com.brisatra.app.data.local.entity.CustomerEntity
import kotlin.jvm.internal.Lambda

class CustomerLazyListBuilder(
    val customers: List<CustomerEntity>,
    val enabled: Boolean,
    val selectedIds: h1_2<Set<String>>,
    val valueMap: f0_2<Map<String, AppointmentStats>>,
    val callback: CustomerListViewModel,
    val state: NavigationController,
    val showHeader: h1_2<Boolean>,
    val minimumCount: h1_2<Int>
) : Lambda<Unit>(1),
    (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // The row count equals customers.size. A key provider is passed only when customerIdKey is
        // non-null; otherwise the key argument is null.
        lazyListScope.items(
            customers.size,
            customers.takeIf { customerIdKey != null }?.let {
                ListItemSelector(it, 2, customerIdKey)
            },
            ListItemSelector(customers, 3, noneSelectorFour)
        ) { index ->
            val customer = customers[index]
            // Selection is decided per row by whether the customer's id is in the current set, and
            // enabled is passed both to the card and to ActionCallbacks.
            showCustomerCard(
                customer,
                selectedIds.value.contains(customer.id),
                enabled,
                valueMap.value,
                ActionCallbacks(
                    type = 0,
                    callbacksNumber = callback,
                    afterOptionsList = customer,
                    savedResult = state,
                    callback = enabled
                ),
                SwitchAction(
                    viewModelClear = callback,
                    action = 2,
                    customer = customer
                )
            )
        }
        // Although named as a header, this item is added after all customer rows.
        if (showHeader.value) {
            lazyListScope.item(ComposableSingletons.composableLambda14)
        }
        // The item appears once the list reaches the minimum: with minimumCount 20, 20 customers
        // add it and 19 do not.
        if (customers.size >= minimumCount.value) {
            lazyListScope.item(ComposableSingletons.composableLambda15)
        }
        // Always appended as the last item, after any optional ones.
        lazyListScope.item(ComposableSingletons.composableLambda16)
    }
}
