/*
 * Confirms a sheet through measureApi by sheetId and then reloads the order by a separate orderId,
 * which the caller supplies and nothing here checks against the sheet; results and errors go to
 * formState as text.
 */
package app.order.ui

class ConfirmOrderAction(private val viewModel: OrderViewModel, private val sheetId: Int, private val orderId: Int) {
    suspend operator fun invoke() {
        viewModel.savingState.value = true
        try {
            val r = viewModel.measureApi.salesConfirmOrderSheet(sheetId)
            // On failure the message carries at most 200 characters of the error body, or the HTTP
            // code when there is no body.
            if (r.isSuccessful) {
                viewModel.reloadOrder(orderId)
                viewModel.formState.value = "\u5df2\u786e\u8ba4\uff0c\u4e0b\u5355\u5355\u5df2\u63d0\u4ea4\u8d22\u52a1\u5ba1\u6838"
            } else viewModel.formState.value = "\u786e\u8ba4\u5931\u8d25\uff1a${r.errorBody()?.string()?.take(200) ?: r.code()}"
        } catch (e: Exception) {
            viewModel.formState.value = "\u7f51\u7edc\u9519\u8bef\uff1a${e.message ?: "\u672a\u77e5\u9519\u8bef"}"
        } finally {
            viewModel.savingState.value = false
        }
    }
}
