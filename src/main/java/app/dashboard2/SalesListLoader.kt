/*
 * Fetches the sales list; on a successful response with data, keeps only entries whose status is 1
 * as customers.
 */
package app.dashboard2

suspend fun SalesListLoader(
    viewModel: DashboardViewModel
) {
    try {
        val result = viewModel.userApi.getSalesList()
        if (result.isSuccessful) {
            val body = result.body()
            if (body?.data != null) {
                viewModel.customers.value = body.data!!.filter { it.status == 1 }
            }
        }
    } catch (e: Exception) {
        // Failures leave the list unchanged.
    }
}
