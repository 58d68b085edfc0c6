/*
 * Fetches one order's detail; a successful response sets selectedOrder, even to null when the body
 * is missing.
 */
package app.finance

internal suspend fun loadOrderDetail(vm: FinanceAuditViewModel2, id: Int) {
    try { val r = vm.orderApi.getDetail(id); if(r.isSuccessful) vm.selectedOrder.value = r.body()?.data }
    // 加载失败时保持当前选中的订单不变
    catch(e: Exception) {}
}
