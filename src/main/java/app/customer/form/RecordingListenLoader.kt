/*
 * Fetches one page of a customer's recording listens into selectedCustomer.
 */
package app.customer.form

/**
 * 录音列表加载协程：请求成功时写入 selectedCustomer，完成后重置 isLoading。
 */
class RecordingListenLoader(
    private val viewModel: CustomerViewModel,
    private val customerId: Int,
    private val page: Int,
) {

    suspend fun load() {
        try {
            val r = viewModel.customerApi.getRecordingListens(customerId, page)
            if (r.isSuccessful) viewModel.selectedCustomer.value = r.body()?.data
        } catch (e: Exception) {
            // 加载失败时忽略
        }
        // This runs after success, failure and a caught exception alike, so isLoading is always
        // reset. A non-success response leaves selectedCustomer unchanged.
        viewModel.isLoading.value = false
    }
}
