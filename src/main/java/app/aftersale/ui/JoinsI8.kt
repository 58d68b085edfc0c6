// RequestPathLambda (I8), in no file: written from its call in app/customer/form/CustomerInfoItem.kt (kind 2, the
// customer card's edit pen). Its other kinds are called only from files still out of the build.
package app.aftersale.ui

import app.nav.NavigationController

/** Opens a page about the customer [customerId]: kind 2 the customer's edit form (customer-info/{id}). */
class RequestPathLambda(
    private val navigator: NavigationController,
    private val customerId: Int,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (kind == 2) navigator.navigate("customer-info/$customerId")
    }
}
