/*
 * Sends a signed contract for an order and leaves a user-facing result message in formState.
 * savingState is raised for the whole call and cleared in finally on every path. A successful
 * response that carries data merges the returned order, reloads it and returns early. Any other
 * response, or a thrown exception, ends with an error message instead.
 */
package app.order.ui

/**
 * Submits the signed contract: amount, photos, optional payments and receipts.
 */
internal suspend fun OrderViewModel.signContractJob(
    orderId: Int,
    photoUrls: List<String>,
    contractAmount: Double,
    firstPaymentAmount: Double?,
    finalPaymentAmount: Double?,
    receiptUrls: List<String>
) {
    savingState.value = true
    try {
        val response = orderApi.signContract(
            orderId,
            buildMap<String, String> {
                put("contract_amount", contractAmount.toString())
                // Photo URLs become a bracketed, quoted list string: a and b give ["a","b"], and
                // an empty list gives [].
                put("contract_photos", photoUrls.joinToString(separator = ",", prefix = "[", postfix = "]", transform = { "\"$it\"" }))
                if (firstPaymentAmount != null) {
                    put("first_payment_amount", firstPaymentAmount.toString())
                }
                if (finalPaymentAmount != null) {
                    put("final_payment_amount", finalPaymentAmount.toString())
                }
                // Receipts are left out when the list is empty, whereas the photos field is always
                // sent.
                if (receiptUrls.isNotEmpty()) {
                    put("payment_receipts", receiptUrls.joinToString(separator = ",", prefix = "[", postfix = "]", transform = { "\"$it\"" }))
                }
            }
        )
        if (response.isSuccessful) {
            val apiResponse = response.body()
            if (apiResponse?.data != null) {
                mergeOrderDto(apiResponse.data)
                reloadOrder(orderId)
                formState.value = "合同已提交，等待财务审核"
                return
            }
        }
        // Reached on a non-2xx reply or a 2xx reply without data; the error body is capped at 200
        // characters and falls back to the HTTP status code.
        formState.value = "提交失败：${response.errorBody()?.string()?.take(200) ?: response.code()}"
    } catch (e: Exception) {
        formState.value = "网络错误：${e.message ?: "未知错误"}"
    } finally {
        savingState.value = false
    }
}
