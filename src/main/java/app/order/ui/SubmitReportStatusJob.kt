/*
 * Submits an order's report by sending the fixed action "submit". savingState is raised during the
 * call, and a 2xx reply with data merges the returned order without reloading it.
 */
package app.order.ui

import com.brisatra.app.data.remote.api.ReportStatusBody

/**
 * Submits the order's report for review.
 */
internal suspend fun OrderViewModel.submitReportStatusJob(orderId: Int) {
    savingState.value = true
    try {
        val response = orderApi.updateReportStatus(orderId, ReportStatusBody("submit"))
        if (response.isSuccessful) {
            val apiResponse = response.body()
            if (apiResponse?.data != null) {
                mergeOrderDto(apiResponse.data)
                formState.value = "已提交审核，等待财务审核"
                return
            }
        }
        // This message shows only the status code, never the error body; a 2xx reply without data
        // also ends here.
        formState.value = "提交失败：${response.code()}"
    } catch (e: Exception) {
        formState.value = "网络错误：${e.message ?: "未知错误"}"
    } finally {
        savingState.value = false
    }
}
