package com.brisatra.app.data.remote.api

// 合同汇总
data class OrderSummaryDto(
    val series: String? = null,
    val area: Double? = null,
    val frame_total: Int? = null,
    val glass_total: Int? = null
)
