/*
 * Sends the checks list under the key "checks" for the view model's installId. A successful
 * response reloads the worker sheet. An unsuccessful response, or any thrown Exception, puts a
 * message into mutableErrorMessage, with a fixed fallback text when the exception has no message.
 */
package app.aftersale.ui

import kotlinx.coroutines.CoroutineScope

class SaveAcceptChecksCoroutine(
    val viewModel: FeedbackViewModel,
    val checks: List<String>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        try {
            val resp = viewModel.installApi.saveAcceptChecks(viewModel.installId, mapOf("checks" to checks))
            if (resp.isSuccessful) {
                viewModel.loadWorkerSheet()
            } else {
                viewModel.mutableErrorMessage.value = viewModel.errorMessageOf(resp)
            }
        } catch (e: Exception) {
            viewModel.mutableErrorMessage.value = e.message ?: "保存失败"
        }
    }
}
