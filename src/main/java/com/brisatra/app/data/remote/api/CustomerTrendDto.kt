package com.brisatra.app.data.remote.api

/** 客户趋势数据 */
data class CustomerTrendDto(
    val created: TrendMetricDto? = null,
    val followed: TrendMetricDto? = null,
    val keyMetrics: KeyMetricsDto? = null,
)
