/*
 * Fetches an order's measuring prefill config into the holder's form state, keeping prefillLoading
 * true while the request runs.
 */
package app.order.ui

class PrefillConfigJob(
    private val viewModel: OrderStateHolder,
    private val orderId: Int,
) {
    suspend fun run() {
        viewModel.formState.value = viewModel.formState.value.copy(prefillLoading = true)
        try {
            val response = viewModel.measureApi.prefillConfig(orderId)
            // A failed HTTP response or a missing body stores a null prefill, the same as a thrown
            // exception.
            val data = if (response.isSuccessful) response.body()?.data else null
            viewModel.formState.value = viewModel.formState.value.copy(
                prefill = data, prefillLoading = false,
            )
        } catch (_: Exception) {
            viewModel.formState.value = viewModel.formState.value.copy(
                prefill = null, prefillLoading = false,
            )
        }
    }
}
