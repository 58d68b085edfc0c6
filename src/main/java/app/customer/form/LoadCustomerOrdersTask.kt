/*
 * Fetches up to 50 of a customer's orders, newest first, into the view model's
 * mutableFilteredCustomers; an unsuccessful response leaves that value untouched, and thrown
 * exceptions are only logged.
 */
package app.customer.form

import android.util.Log

class LoadCustomerOrdersTask(
    private val viewModel: CustomerDetailViewModel,
    private val customerId: Int
) {
    suspend fun run() {
        try {
            val response = viewModel.orderApi.getList(
                mapOf("customer_id" to customerId.toString(), "pageSize" to "50", "sort" to "created_at:DESC")
            )
            if (response.isSuccessful) {
                val data = response.body()?.data
                viewModel.mutableFilteredCustomers.value = data?.data ?: emptyList()
            }
        } catch (e: Exception) { Log.e("BRISATRA", "Load customer orders error", e) }
    }
}
