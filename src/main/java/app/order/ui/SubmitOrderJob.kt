/*
 * Builds the form fields for a new order from the customer, the amounts and the photo lists, and
 * posts them through orderApi.create. It records loading, success or an error in the holder's form
 * state. The measure task id is read from the prefill that PrefillConfigJob stores, at the time
 * run executes.
 */
package app.order.ui

import com.brisatra.app.data.local.entity.CustomerEntity
import kotlinx.coroutines.CoroutineScope

class SubmitOrderJob(
    private val viewModel: OrderStateHolder,
    private val customer: CustomerEntity,
    private val totalAmount: Double,
    private val paymentType: String,
    private val productDetails: String,
    private val remark: String,
    private val signStatus: String,
    private val depositAmount: Double,
    private val receiptUrls: List<String>,
    private val contractPhotos: List<String>,
    private val configPhotos: List<String>,
) : suspend (CoroutineScope) -> Unit {
    /** SubmitOrderAction launches the job as a coroutine block. */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Clears any earlier error so that it is not shown alongside the new attempt.
        viewModel.formState.value = viewModel.formState.value.copy(loading = true, error = null)
        try {
            val fields = mutableMapOf<String, String>()
            fields["customer_id"] = customer.id.toString()
            fields["total_amount"] = totalAmount.toString()
            fields["payment_type"] = paymentType
            fields["product_details"] = productDetails
            fields["remark"] = remark
            fields["sign_status"] = signStatus

            val prefill = viewModel.formState.value.prefill
            // Added only when the form state already holds a prefill with a non-null task_id.
            prefill?.task_id?.let { fields["measure_task_id"] = it.toInt().toString() }

            // Deposit-only orders send the deposit and the receipt photos. Every other sign status
            // always sends contract photos, as "[]" when the list is empty, and sends config
            // photos only when there is at least one.
            if (signStatus == "deposit_only") {
                fields["deposit_amount"] = depositAmount.toString()
                fields["receipt_urls"] = formatPhotoList(receiptUrls)
            } else {
                fields["contract_photos"] = formatPhotoList(contractPhotos)
                if (configPhotos.isNotEmpty()) {
                    fields["config_photos"] = formatPhotoList(configPhotos)
                }
            }

            val response = viewModel.orderApi.create(fields)
            if (response.isSuccessful && response.body()?.code == 0) {
                // The draft is deleted only after the server accepts the order (HTTP success and code 0).
                viewModel.formState.value.savedDraftId?.let { viewModel.draftRepo.deleteDraftById(it) }
                viewModel.formState.value = viewModel.formState.value.copy(loading = false, success = true)
            } else {
                // Keeps at most 200 characters of the error body; a refusal with HTTP success gives
                // the body's message, and the HTTP status code is the fallback when there is neither.
                val errMsg = response.errorBody()?.string()?.take(200) ?: response.body()?.message ?: response.code()
                viewModel.formState.value = viewModel.formState.value.copy(
                    loading = false,
                    error = "提交失败：$errMsg",
                )
            }
        } catch (e: Exception) {
            // Any exception, including one raised while building the fields, ends loading and
            // stores the exception message, which may be null.
            viewModel.formState.value = viewModel.formState.value.copy(
                loading = false, error = e.message,
            )
        }
    }

    private companion object {
        /**
         * Renders the items as a bracketed, comma-separated list of double-quoted strings: a and b
         * become ["a","b"], and an empty list becomes [].
         */
        fun formatPhotoList(items: List<String>): String = buildString {
            append("[")
            items.forEachIndexed { i, s ->
                if (i > 0) append(",")
                append("\"").append(s).append("\"")
            }
            append("]")
        }
    }
}
