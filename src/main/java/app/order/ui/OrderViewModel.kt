/*
 * Holds the order screen's state in three flows, each with a read-only view: the order detail, a
 * one-line message and a saving flag. The mutable flows stay public so that jobs such as
 * UpdateOrderJob write to them directly. replaceOrder edits an already loaded detail in place, and
 * reloadOrder fetches it again through OrderDetailLoader.
 */
package app.order.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.camera.NoneResult
import app.camera.SuccessResult
import com.brisatra.app.data.remote.api.AfterSaleApi
import com.brisatra.app.data.remote.api.MeasureApi
import com.brisatra.app.data.remote.api.OrderApi
import com.brisatra.app.data.remote.api.OrderDto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class OrderViewModel(
    api: OrderApi,
    val afterSaleApi: AfterSaleApi,
    val measureApi: MeasureApi,
) : ViewModel() {
    val orderApi: OrderApi = api

    /**
     * Starts as NoneResult; replaceOrder does nothing until this holds a SuccessResult with data.
     */
    val detailState = MutableStateFlow<Any>(NoneResult)
    val detail: StateFlow<Any> = detailState.asStateFlow()

    // The name OrderDetailLoader writes the detail under.
    val orderDetailState: MutableStateFlow<Any> get() = detailState

    /**
     * Null until a job writes a message.
     */
    val formState = MutableStateFlow<String?>(null)
    val message: StateFlow<String?> = formState.asStateFlow()

    val savingState = MutableStateFlow(false)
    val saving: StateFlow<Boolean> = savingState.asStateFlow()

    /** Swaps the order inside an already loaded detail state, keeping the rest of it. */
    fun replaceOrder(order: OrderDto) {
        val current = (detailState.value as? SuccessResult<*>)?.data as OrderDetailUiState? ?: return
        detailState.value = SuccessResult(current.copy(order = order))
    }

    fun reloadOrder(orderId: Int) {
        // Runs in viewModelScope, so a load still in progress is cancelled when the view model is
        // cleared.
        viewModelScope.launch { OrderDetailLoader(this@OrderViewModel, orderId).load() }
    }
}
