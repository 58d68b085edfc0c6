/*
 * Fetches up to 100 payments with status auditing and hands them to the owner's loadPaymentList,
 * which fills paymentListState.
 */
package app.finance

import kotlinx.coroutines.CoroutineScope

/** 加载待审核的付款列表 */
class AuditLoadContinuation(private val owner: FinanceViewModel2) {

    suspend operator fun invoke(scope: CoroutineScope) {
        owner.loadPaymentList(owner.paymentListState) {
            owner.paymentAuditApi.getPendingAudit(mapOf("status" to "auditing", "pageSize" to "100"))
        }
    }
}
