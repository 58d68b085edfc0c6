/*
 * Submits a contract change for an order as a string map through orderApi.initiateChange and
 * reloads the order on success. Outcomes are reported as text in formState, and savingState is
 * cleared in finally.
 */
package app.order.ui

class SubmitChangeAction(
    private val viewModel: OrderViewModel,
    private val photos: List<String>,
    private val reason: String,
    private val newContractAmount: Double,
    private val deltaHandling: String?,
    private val orderId: Int,
) {
    suspend operator fun invoke() {
        viewModel.savingState.value = true
        try {
            // photos are sent as a JSON array of strings
            val photosJson = photos.joinToString(",", "[", "]") { "\"$it\"" }
            // Every value in the map is a String, so the amount and the photo array are sent as
            // text.
            val m = kotlin.collections.mutableMapOf(
                "reason" to reason,
                "new_contract_amount" to newContractAmount.toString(),
                "contract_photos" to photosJson
            )
            // delta_handling is added only when non-null; otherwise the key is left out of the
            // request entirely.
            if (deltaHandling != null) m.put("delta_handling", deltaHandling)
            val r = viewModel.orderApi.initiateChange(orderId, m)
            if (r.isSuccessful) {
                // The order is reloaded before the success message is set, and only when the
                // response is successful.
                viewModel.reloadOrder(orderId)
                viewModel.formState.value = "\u5408\u540c\u53d8\u66f4\u5df2\u63d0\u4ea4\uff0c\u7b49\u5f85\u8d22\u52a1\u5ba1\u6838"
            } else viewModel.formState.value = "\u63d0\u4ea4\u5931\u8d25\uff1a${r.errorBody()?.string()?.take(200) ?: r.code()}"
        } catch (e: Exception) {
            viewModel.formState.value = "\u7f51\u7edc\u9519\u8bef\uff1a${e.message ?: "\u672a\u77e5\u9519\u8bef"}"
        } finally {
            viewModel.savingState.value = false
        }
    }
}
