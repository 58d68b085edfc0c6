package com.brisatra.app.data.remote.api

// 销售报告
data class SalesReportListResponse(
    val data: List<SalesReportRow>,
    val total: Int,
    val page: Int,
    val size: Int
)
