/*
 * Deletes one drawing of a customer through the API and reports the outcome as a message in
 * mutableKeyword.
 */
package app.customer.form

import app.ui.callanalysis.UiHelpers

internal class RemoveDrawingCoroutine(
    private val viewModel: CustomerFollowUpViewModel,
    private val customerId: Int,
    private val drawingId: Int,
) {
    suspend operator fun invoke() {
        try {
            val response = this.viewModel.customerApi.removeDrawing(this.customerId, this.drawingId)
            if (response.isSuccessful) {
                // The returned list replaces records, and a null body or null data keeps the
                // current list.
                this.viewModel.records.value = response.body()?.let { it.data } ?: this.viewModel.records.value
                this.viewModel.mutableKeyword.value = "图纸已删除"
            } else {
                val message = UiHelpers.extractErrorMessage(response.errorBody())
                // A blank parsed error shows the HTTP code instead, for example 404.
                this.viewModel.mutableKeyword.value = "删除失败：${message.ifBlank { response.code().toString() }}"
            }
        } catch (e: Exception) {
            this.viewModel.mutableKeyword.value = "删除异常：${e.message}"
        }
    }
}
