/*
 * Fetches the first 100 contract audit entries and passes them through the owner's loadPaymentList
 * into contractAuditState.
 */
package app.finance

import kotlinx.coroutines.CoroutineScope

/** 加载合同审核列表 */
class ContractAuditLoader(private val owner: FinanceViewModel2) {

    suspend operator fun invoke(scope: CoroutineScope) {
        owner.loadPaymentList(owner.contractAuditState) {
            owner.orderAuditApi.getContractAuditList(mapOf("pageSize" to "100"))
        }
    }
}
