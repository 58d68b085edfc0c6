/*
 * Fetches up to 100 orders for one customer, keeps the eligible ones in form state, and toggles
 * ordersLoading around the request.
 */
package app.aftersale.ui2

suspend fun LoadOrdersJob(viewModel: AfterSaleViewModel, customerId: Int) {
    viewModel.formState.value = viewModel.formState.value.copy(ordersLoading = true)
    try {
        val resp = viewModel.orderApi.getList(mapOf("customer_id" to customerId.toString(), "pageSize" to "100"))
        val list = resp.body()?.data?.data ?: emptyList()
        // Only orders whose status is one of the three listed values remain. A missing body gives
        // an empty list, and any exception only clears ordersLoading, so the earlier orders stay
        // in place.
        viewModel.formState.value = viewModel.formState.value.copy(orders = list.filter { it.order_status in listOf("已发货", "安装中", "已完成") }, ordersLoading = false)
    } catch (_: Exception) { viewModel.formState.value = viewModel.formState.value.copy(ordersLoading = false) }
}
