package app.order.ui

import androidx.lifecycle.viewModelScope
import com.brisatra.app.data.remote.api.PendingSalesConfirmDto
import kotlinx.coroutines.launch

// The loaded order detail under the name OrderDetailContent reads it by.
typealias OrderLoadedModel = OrderDetailUiState

val OrderDetailUiState.pendingSalesConfirm: PendingSalesConfirmDto? get() = pendingSheet

/** The sales user confirms the measurer's order sheet: ConfirmOrderAction for the sheet's task. */
fun OrderViewModel.confirmPendingSales(orderId: Int, confirm: PendingSalesConfirmDto) {
    viewModelScope.launch { ConfirmOrderAction(this@confirmPendingSales, confirm.task_id, orderId)() }
}
