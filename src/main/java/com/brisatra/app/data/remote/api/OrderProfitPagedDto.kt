package com.brisatra.app.data.remote.api

/** 利润分析分页项 */
data class OrderProfitPagedDto(
    val data: List<OrderProfitRowDto> = emptyList(),
    val total: Int = 0,
    val summary: OrderProfitSummaryDto? = null
)
