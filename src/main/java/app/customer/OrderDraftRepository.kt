package app.customer

import app.db.tasks.OrderDao
import com.brisatra.app.data.remote.api.OrderApi

/**
 * 订单草稿仓储：本地 order_drafts 表，联网时由 DraftSyncWorker 提交为订单。
 */
class OrderDraftRepository(
    val draftDao: OrderDao,
    private val orderApi: OrderApi
) {

    suspend fun deleteDraftById(id: String) {
        draftDao.deleteById(id)
    }

    /**
     * Posts every draft with a customer as an order, with the fields the order form sends. An
     * accepted draft is deleted; a refused one stays with syncStatus "failed" and the reason.
     * Returns the number of orders created.
     */
    suspend fun syncDrafts(): Int {
        var synced = 0
        for (draft in draftDao.getAll()) {
            val customerId = draft.customerId ?: continue
            val fields = mutableMapOf(
                "customer_id" to customerId.toString(),
                "total_amount" to draft.totalAmount.toString()
            )
            draft.paymentType?.let { fields["payment_type"] = it }
            draft.productDetails?.let { fields["product_details"] = it }
            draft.remark?.let { fields["remark"] = it }
            val response = try {
                orderApi.create(fields)
            } catch (e: Exception) {
                draftDao.insert(draft.copy(syncStatus = "failed", errorMsg = e.message, updatedAt = System.currentTimeMillis()))
                continue
            }
            if (response.isSuccessful && response.body()?.code == 0) {
                draftDao.deleteById(draft.id)
                synced++
            } else {
                draftDao.insert(draft.copy(syncStatus = "failed", errorMsg = response.body()?.message ?: "HTTP ${response.code()}", updatedAt = System.currentTimeMillis()))
            }
        }
        return synced
    }
}
