package com.brisatra.app.data.remote.api

// ── Trends ────────────────────────────────────────────────────────────

data class TrendMetricDto(
    val total: Int = 0,
    val changePercent: Int = 0,
    val trend: String = "up",
    val series: List<TrendPoint> = emptyList()
)
