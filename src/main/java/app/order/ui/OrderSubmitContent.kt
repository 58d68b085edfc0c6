/*
 * Renders the order's action area only when the order state holds a loaded result with a non-null
 * order, and emits nothing otherwise. The loaded order goes to showReportActions together with
 * callbacks built from the held states, the view model and the user id.
 */
package app.order.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.camera.SuccessResult
import app.dashboard2.MultiActionFunction0
import app.finance.ActionCallback

// 订单加载成功后显示订单内容及其操作
class OrderSubmitContent(val orderState: State<*>, val paymentTypeState: State<Boolean>, val contextState: Context, val priceState: MutableState<Boolean>, val viewModel: OrderViewModel, val userId: Int, val customerState: SnapshotStateList<String>, val remarkFieldState: MutableState<Boolean>, val discountState: MutableState<Boolean>, val productState: SnapshotStateList<String>, val quantityState: SnapshotStateList<String>, val depositState: MutableState<Boolean>, val itemsState: SnapshotStateList<String>, val productDetailState: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        // A state that is not a success result yields null, while success data of any type other
        // than OrderLoadedModel throws on the cast.
        val loaded = (orderState.value as? SuccessResult<*>)?.data as OrderLoadedModel?
        val orderDto = loaded?.order
        if (orderDto != null) {
            val boolVal = paymentTypeState.value as Boolean
            // Callbacks wrapped in remember keep one instance across recompositions, and the
            // others are rebuilt on every recomposition; both ListStateAction instances share
            // remarkFieldState.
            showReportActions(
                orderDto,
                boolVal,
                ActionCallback(orderDto, 21, contextState),
                remember { OrderStateCallback(priceState, 11) },
                OrderViewModelAction(viewModel, userId, 0),
                remember { ListStateAction(customerState, remarkFieldState, discountState, 0) },
                MultiActionFunction0(productState, orderDto, quantityState, remarkFieldState, depositState),
                remember { ListStateAction(itemsState, remarkFieldState, productDetailState, 1) }
            )
        }
    }
}
