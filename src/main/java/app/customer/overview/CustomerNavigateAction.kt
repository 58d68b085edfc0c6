/*
 * A no-argument action that navigates by the customer's id: kind 0 goes to "customer/{id}" and any
 * other kind goes to "measure/create/{id}".
 */
package app.customer.overview

import app.nav.NavigationController
import com.brisatra.app.data.remote.api.CustomerDto

class CustomerNavigateAction(
    private val api: NavigationController,
    private val customer: CustomerDto,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> api.navigate("customer/${customer.id}")
            else -> api.navigate("measure/create/${customer.id}")
        }
    }
}
