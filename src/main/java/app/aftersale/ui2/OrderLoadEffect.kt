/*
 * Reacts to the selected after-sale type. For "order" with a positive order id, it launches
 * LoadOrdersJob in the view model's scope. For "no_order", it clears statusState. Any other type,
 * and an id that is null, zero or negative, leaves everything unchanged.
 */
package app.aftersale.ui2

import androidx.lifecycle.viewModelScope
import app.lambda.MutableState
import app.stage.delay.CoroutineLauncher

/**
 * 类型为 "order" 且订单 ID 大于 0 时启动订单加载；类型为 "no_order" 时清空 statusState。
 */
suspend fun orderLoadEffect(
    orderId: Int?,
    viewModel: AfterSaleViewModel,
    typeState: MutableState<Any?>,
    statusState: MutableState<Any?>,
) {
    val sentinel = typeState.value
    val id = orderId
    // typeState is read a second time below, so a value written between the two reads decides the
    // "no_order" check.
    if (sentinel == "order" && id != null && id > 0) {
        CoroutineLauncher.launch(viewModel.viewModelScope, null, 0, LoadOrdersJob(viewModel, id, null), 3)
    }
    val sentinel2 = typeState.value
    if (sentinel2 == "no_order") {
        statusState.value = null
    }
}
