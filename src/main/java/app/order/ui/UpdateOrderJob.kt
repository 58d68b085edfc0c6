/*
 * Saves edits to an existing order's contract amount, photos, payments and remark, then resubmits
 * its report status and reloads it. The outcome is posted as a message on the view model's message
 * flow. savingState is true for the whole run and is reset in finally, whatever happens.
 */
package app.order.ui

import com.brisatra.app.data.remote.api.ReportStatusBody

class UpdateOrderJob(
    private val viewModel: OrderViewModel,
    private val contractAmount: Double,
    private val contractPhotos: List<String>,
    private val configPhotos: List<String>,
    private val firstPaymentAmount: Double?,
    private val finalPaymentAmount: Double?,
    private val remark: String?,
    private val orderId: Int,
) {
    suspend fun run() {
        viewModel.savingState.value = true
        try {
            // Both contract_amount and total_amount get contractAmount. Photo lists use single
            // quotes, so a and b become ['a','b'], and an empty list becomes [].
            val fields = mutableMapOf<String, String>(
                "contract_amount" to contractAmount.toString(),
                "total_amount" to contractAmount.toString(),
                "contract_photos" to contractPhotos.joinToString(",", "[", "]") { "'$it'" },
                "config_photos" to configPhotos.joinToString(",", "[", "]") { "'$it'" },
            )
            // The optional payments and the remark are sent only when they are non-null.
            firstPaymentAmount?.let { fields["first_payment_amount"] = it.toString() }
            finalPaymentAmount?.let { fields["final_payment_amount"] = it.toString() }
            remark?.let { fields["remark"] = it }
            val response = viewModel.orderApi.update(orderId, fields)
            if (response.isSuccessful) {
                val reportResponse = viewModel.orderApi.updateReportStatus(
                    orderId, ReportStatusBody("submit")
                )
                // Reloads whether or not the report succeeded, since the save already went
                // through. The reload runs in its own coroutine and is not awaited.
                viewModel.reloadOrder(orderId)
                if (reportResponse.isSuccessful) {
                    viewModel.formState.value = "合同已修改并重新提交，等待财务审核"
                } else {
                    viewModel.formState.value =
                        "修改已保存，但提交失败：${reportResponse.code()}，请稍后重试"
                }
            } else {
                // An error body, cut to 200 characters, takes priority over the HTTP status code.
                val errMsg = response.errorBody()?.string()?.take(200) ?: response.code()
                viewModel.formState.value = "保存失败：$errMsg"
            }
        } catch (e: Exception) {
            viewModel.formState.value = "网络错误：${e.message ?: "未知错误"}"
        } finally {
            viewModel.savingState.value = false
        }
    }
}
