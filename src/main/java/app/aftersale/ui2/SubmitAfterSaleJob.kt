/*
 * Sends an after-sale creation request and stores the outcome in form state, setting success or an
 * error message.
 */
package app.aftersale.ui2

suspend fun SubmitAfterSaleJob(viewModel: AfterSaleViewModel, body: Map<String, Any?>) {
    // Clearing the error here means a message from an earlier attempt is not shown while the new
    // request is in flight.
    viewModel.formState.value = viewModel.formState.value.copy(loading = true, error = null)
    try {
        val resp = viewModel.afterSaleApi.create(body)
        if (resp.isSuccessful) viewModel.formState.value = viewModel.formState.value.copy(loading = false, success = true)
        else {
            val errMsg = try {
                // The first "message" string value is pulled from the raw error body by regex. If
                // none is found or reading the body fails, the fallback text carries the HTTP
                // reason phrase.
                val json = resp.errorBody()?.string(); json?.let { Regex("\"message\"\\s*:\\s*\"([^\"]+)\"").find(it)?.groupValues?.get(1) }
            } catch (_: Exception) { null } ?: "提交失败：${resp.message()}"
            viewModel.formState.value = viewModel.formState.value.copy(loading = false, error = errMsg)
        }
    } catch (e: Exception) { viewModel.formState.value = viewModel.formState.value.copy(loading = false, error = "网络错误：${e.message}") }
}
