/*
 * Sends a customer list request with a default CustomerQuery through the holder's customer
 * repository.
 */
package app.order.ui

import com.brisatra.app.data.repository.CustomerQuery

class LoadCustomersJob(
    private val viewModel: OrderStateHolder,
) {
    suspend fun run() {
        viewModel.customerRepo.getList(CustomerQuery())
    }
}
