/*
 * Fetches up to 100 of a customer's orders and keeps only those whose status is one of three
 * after-sale states, setting isPaused while the request runs; launchLoadAfterSaleOrders starts
 * this in viewModelScope without waiting.
 */
package app.customer.form

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** 拉取可售后的订单 */
private suspend fun LoadAfterSaleOrders(
    viewModel: CustomerFollowUpViewModel,
    customerId: Int
) {
    viewModel.isPaused.value = true
    try {
        val resp = viewModel.orderApi.getList(mapOf(
            "customer_id" to customerId.toString(),
            "pageSize" to "100"
        ))
        // A missing body or data at any level gives an empty list.
        val list = resp.body()?.data?.data?.filter {
            it.order_status in listOf("已发货", "安装中", "已完成")
        } ?: emptyList()
        viewModel.afterSaleOrders.value = list
    } catch (e: Exception) {
        Log.e("BRISATRA", "Load after-sale orders error", e)
    }
    // Reached after success or a caught error; on error the previous list stays.
    viewModel.isPaused.value = false
}

/** LaunchLoadCoroutine's work (its Java frame is out): starts LoadAfterSaleOrders in the view model's own scope, not awaited. */
internal fun launchLoadAfterSaleOrders(viewModel: CustomerFollowUpViewModel, customerId: Int) {
    viewModel.viewModelScope.launch { LoadAfterSaleOrders(viewModel, customerId) }
}
