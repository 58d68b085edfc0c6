/*
 * Loads an order's detail and stores the outcome as a Result in mutableSelectedBuilding, so
 * failures reach the state and do not propagate.
 */
package app.customer.form

/**
 * 订单详情加载协程：请求订单详情，并把结果（成功或失败）写入 mutableSelectedBuilding。
 * 请求失败或订单数据为空时写入失败结果。
 */
class OrderDetailLoader(
    private val viewModel: CustomerFollowUpViewModel,
    private val orderId: Int,
) {

    suspend fun load() {
        viewModel.mutableSelectedBuilding.value = runCatching {
            val r = viewModel.orderApi.getDetail(orderId)
            // Both a non-success response and a null body become a failed Result with a message.
            if (!r.isSuccessful) throw Exception("加载失败(${r.code()})")
            r.body()?.data ?: throw Exception("订单数据为空")
        }
    }
}
