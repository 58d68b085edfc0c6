package app.finance

import kotlinx.coroutines.CoroutineScope

/** 加载待处理的订单变更 */
class PendingChangesLoader(private val owner: FinanceViewModel2) {

    suspend operator fun invoke(scope: CoroutineScope) {
        owner.loadPaymentList(owner.changeListState) {
            // Only one page is fetched: at most 100 pending changes, placed into changeListState.
            owner.orderAuditApi.getPendingChanges(mapOf("status" to "pending", "pageSize" to "100"))
        }
    }
}
