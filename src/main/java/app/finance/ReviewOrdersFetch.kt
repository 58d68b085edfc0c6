/*
 * Requests the first 100 review orders and returns the response without touching any state.
 */
package app.finance

/** 获取待复核订单 */
class ReviewOrdersFetch(private val owner: FinanceViewModel2) {

    suspend operator fun invoke() =
        owner.financeApi.getReviewOrders(mapOf("pageSize" to "100"))
}
