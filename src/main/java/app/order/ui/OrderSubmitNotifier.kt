/*
 * Runs as a suspend block with a coroutine scope and only acts once the order-create state reports
 * success. On success it shows a toast, resets the view model's draft to a default-constructed
 * state and closes the screen, in that order.
 */
package app.order.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.ui.shared.closeScreen
import kotlinx.coroutines.CoroutineScope

/**
 * 报单提交成功后的 toast + 表单重置 + 离开页面。
 */
internal class OrderSubmitNotifier(
    val context: Context,
    val viewModel: OrderStateHolder,
    val navController: NavController,
    val uiState: MutableState<OrderCreateState>,
    val paymentTypeState: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (uiState.value.success) {
            // Only the exact value "deposit_only" selects the deposit-review message; any other
            // payment type, including an empty one, gets the generic success text.
            val msg = if (paymentTypeState.value == "deposit_only") "定金订单已提交，等待财务审核定金" else "报单提交成功"
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
            viewModel.orderDraftFlow.value = OrderCreateState()
            navController.closeScreen()
        }
    }
}
