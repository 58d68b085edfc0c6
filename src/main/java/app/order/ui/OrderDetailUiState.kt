/*
 * Holds a snapshot of an order detail screen: order, feedback, pending sheet and sheet detail may
 * be null, while timeline, changes, after-sales and drawings are untyped lists.
 */
package app.order.ui

import com.brisatra.app.data.remote.api.OrderDto
import com.brisatra.app.data.remote.api.OrderFeedbackDto
import com.brisatra.app.data.remote.api.PendingSalesConfirmDto

data class OrderDetailUiState(
    val order: OrderDto?,
    val timeline: List<Any?>,
    val changes: List<Any?>,
    val afterSales: List<Any?>,
    val feedback: OrderFeedbackDto?,
    val pendingSheet: PendingSalesConfirmDto?,
    val sheetDetail: Map<String, Any?>?,
    val sheetDrawings: List<Any?>,
)
