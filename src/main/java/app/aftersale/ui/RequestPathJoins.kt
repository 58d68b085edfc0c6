// RequestPathLambda, in no file: written from its calls in app/customer/form/CustomerInfoItem.kt (kind 2, the
// customer card's edit pen) and LazyItemContent.kt (kind 4 the latest order's row, kind 5 the empty follow-ups' 添加跟进).
// kind 3 the action row's 添加跟进 (ActionRowItem.kt). StateResetAction as CustomerItem calls it: (state, kind).
package app.aftersale.ui

import androidx.compose.runtime.MutableState
import app.customer.form.StateResetAction
import app.nav.NavigationController

/**
 * Opens a page about the customer [customerId]: kind 2 the customer's edit form (customer-info/{id}), kind 5 a new
 * follow-up (follow-up/create/{id}, kind 3 too); kind 4 opens the order [customerId] (order/{id}/timeline).
 */
class RequestPathLambda(
    private val navigator: NavigationController,
    private val customerId: Int,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> navigator.navigate("customer-info/$customerId")
            4 -> navigator.navigate("order/$customerId/timeline")
            3, 5 -> navigator.navigate("follow-up/create/$customerId")
        }
    }
}

@Suppress("UNCHECKED_CAST", "FunctionName")
internal fun StateResetAction(state: MutableState<*>, kind: Int) = StateResetAction(kind, state as MutableState<Any?>)
