/*
 * Loads one order's detail for the UI by resetting orderDetailState, fetching the required detail
 * and timeline, then fetching optional sections, and finally publishing one ErrorResult or result
 * state. An exception from the detail or timeline request ends in a network ErrorResult, while the
 * optional sections fall back to empty or null.
 */
package app.order.ui

import app.camera.EmptyResult
import app.camera.ErrorResult
import app.camera.NoneResult
import app.camera.SuccessResult

class OrderDetailLoader(private val repository: OrderViewModel, private val orderId: Int) {

    suspend fun load() {
        // Observers see NoneResult while the requests run.
        repository.orderDetailState.value = NoneResult
        try {
            val detailResponse = repository.orderApi.getDetail(orderId)
            val timelineResponse = repository.orderApi.getTimeline(orderId)
            val data = detailResponse.data?.data
            // Detail counts only when its error reports success and the payload is present;
            // otherwise the detail error message is shown and no further request is made.
            if (!detailResponse.error.isSuccess() || data == null) {
                repository.orderDetailState.value = ErrorResult("加载失败：${detailResponse.error.message}")
                return
            }
            // The timeline's error status is not checked; a missing payload simply becomes an
            // empty list.
            val timeline = timelineResponse.data?.data ?: emptyList()
            // The remaining sections are optional: a failed request leaves them empty.
            val changes = try {
                repository.orderApi.getChanges(orderId).data?.data ?: emptyList()
            } catch (e: Exception) {
                emptyList()
            }
            val afterSales = try {
                repository.afterSaleApi.getList(1, 20, orderId = orderId).data?.data?.data ?: emptyList()
            } catch (e: Exception) {
                emptyList()
            }
            val feedback = try {
                repository.orderApi.getFeedback(orderId).data?.data
            } catch (e: Exception) {
                null
            }
            val pending = try {
                // Only the first pending sales-confirm entry whose order_id matches is kept, and
                // the measure detail is fetched only when such an entry exists.
                repository.measureApi.getPendingSalesConfirm().data?.data?.firstOrNull { it.order_id == orderId }
            } catch (e: Exception) {
                null
            }
            val measureDetail = pending?.let {
                try {
                    repository.measureApi.getDetail(it.task_id).data?.data
                } catch (e: Exception) {
                    null
                }
            }
            // Keeps the URLs of photos in the "whole_drawing" slot, dropping any null URL.
            val wholeDrawingUrls = measureDetail?.photos
                ?.filter { it.slot == "whole_drawing" }
                ?.mapNotNull { it.url }
                ?: emptyList()
            repository.orderDetailState.value = data.let {
                if (it == null && timeline.isEmpty()) EmptyResult
                else SuccessResult(
                    OrderDetailUiState(
                        it,
                        timeline,
                        changes,
                        afterSales,
                        feedback,
                        pending,
                        measureDetail?.order_sheet,
                        wholeDrawingUrls
                    )
                )
            }
        } catch (e: Exception) {
            // A null exception message is replaced by a fallback text.
            repository.orderDetailState.value = ErrorResult("网络错误：${e.message ?: "未知错误"}")
        }
    }
}
