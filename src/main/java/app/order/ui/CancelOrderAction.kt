/*
 * Cancels an order through the view model's order API with the given reason and reports the
 * outcome as fixed text in formState, holding savingState true for the whole request.
 */
package app.order.ui

import com.brisatra.app.data.remote.api.CancelBody

class CancelOrderAction(private val viewModel: OrderViewModel, private val orderId: Int, private val reason: String) {
    suspend operator fun invoke() {
        viewModel.savingState.value = true
        // savingState is reset in finally, so it returns to false after success, after an HTTP
        // failure and after a thrown exception.
        try {
            val r = viewModel.orderApi.cancel(orderId, CancelBody(reason))
            if (r.isSuccessful) {
                viewModel.formState.value = "\u8ba2\u5355\u5df2\u53d6\u6d88"
                // The order is reloaded only after a successful cancel.
                viewModel.reloadOrder(orderId)
            } else viewModel.formState.value = "\u53d6\u6d88\u5931\u8d25\uff1a${r.code()}"
        } catch (e: Exception) {
            viewModel.formState.value = "\u7f51\u7edc\u9519\u8bef\uff1a${e.message ?: "\u672a\u77e5\u9519\u8bef"}"
        } finally {
            viewModel.savingState.value = false
        }
    }
}
