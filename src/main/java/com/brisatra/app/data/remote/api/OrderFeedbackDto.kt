package com.brisatra.app.data.remote.api

/** 订单回执截图 */
data class OrderFeedbackDto(
    val id: Int,
    val order_id: Int,
    val screenshots: List<String> = emptyList(),
    val remark: String? = null,
    val submitted_by: Int = 0,
    val submitted_at: String? = null,
)
